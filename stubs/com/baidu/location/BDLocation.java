package com.baidu.location;

/** Stand-in for Baidu's location result (a closed SDK): a position, its heading and its address. */
public class BDLocation {
    private double latitude;
    private double longitude;
    private float direction;
    private String countryCode;
    private String province;
    private String city;
    private String district;
    private String street;
    private String adCode;

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public float getDirection() { return direction; }
    public void setDirection(float direction) { this.direction = direction; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
}
