package com.cyrotec.app.plugin.common.apiEntity;

import java.io.Serializable;
import java.util.Objects;

/** Replacement for the maker's picked place: its id, the province, city and county ids above it, and its names. */
public class LocationEntity implements Serializable {
    private int id;
    private int province_id;
    private int city_id;
    private int county_id;
    private String displayName;
    private String cityName;

    public LocationEntity(int provinceId, int cityId, int countyId) {
        this.province_id = provinceId;
        this.city_id = cityId;
        this.county_id = countyId;
    }

    public LocationEntity(int id, int provinceId) {
        this.id = id;
        this.province_id = provinceId;
    }

    public int getId() {
        return id;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int provinceId) {
        this.province_id = provinceId;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int cityId) {
        this.city_id = cityId;
    }

    public int getCounty_id() {
        return county_id;
    }

    public void setCounty_id(int countyId) {
        this.county_id = countyId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LocationEntity)) return false;
        LocationEntity that = (LocationEntity) o;
        return id == that.id && province_id == that.province_id && city_id == that.city_id && county_id == that.county_id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, province_id, city_id, county_id);
    }
}
