/*
 * Read-only bean for a city's current weather; temperature is kept as text, so any unit or sign
 * arrives exactly as the server sent it.
 */
package com.telbedor.hmt.bean.resp;

/**
 * Current weather of a city.
 */
public class WeatherInfo {

    private String temperature;

    private String weather;

    private String city;

    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }

    public String getCity() {
        return city;
    }
}
