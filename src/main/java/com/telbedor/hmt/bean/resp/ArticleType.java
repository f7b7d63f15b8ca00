/*
 * Holds one article category: its id, its display name and an English alias, all set and read
 * through plain accessors with no checks.
 */
package com.telbedor.hmt.bean.resp;

public class ArticleType {

    private String typeName;

    private String typeNameAliasEn;

    private String id;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeNameAliasEn() {
        return typeNameAliasEn;
    }

    public void setTypeNameAliasEn(String typeNameAliasEn) {
        this.typeNameAliasEn = typeNameAliasEn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
