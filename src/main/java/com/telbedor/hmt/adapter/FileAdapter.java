/*
 * Lists files in a RecyclerView, with each row showing a file name. Tapping the name hands the
 * context and the file's URL to FileDownloadUtil.downloadAffirm. ButterKnife binds the field views
 * when each ViewHolder is built. The holder reads the outer adapter's context, which is why it is
 * an inner class.
 */
package com.telbedor.hmt.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbedor.hmt.R;
import com.telbedor.hmt.bean.resp.FileInfo;
import com.telbedor.hmt.utils.FileDownloadUtil;
import com.telbedor.hmt.utils.Util;

import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {

    /**
     * Must be non-null, because getItemCount calls size on it directly.
     */
    private List<FileInfo> fileInfoList;

    private Context context;

    public FileAdapter(List<FileInfo> fileInfoList, Context context) {
        this.fileInfoList = fileInfoList;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_file, null, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setView(fileInfoList.get(position));
    }

    @Override
    public int getItemCount() {
        return fileInfoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_file_name)
        TextView fileName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setView(FileInfo fileInfo){
            // The click listener is set again on every bind, so a recycled row always points at
            // the file it currently shows.
            Util.setTextViewInfo(fileName,fileInfo.getFileName() );
            fileName.setOnClickListener(v -> FileDownloadUtil.downloadAffirm(context, fileInfo.getFileUrl()));
        }
    }
}
