package defaultpackage;

/**
 * Where a phone number belongs: its province, city, area and carrier, as far as they are known.
 */
public class PhoneInfo {
    private final String province;
    private final String city;
    private final String carrier;

    public PhoneInfo(String province, String city, String carrier) {
        this.province = province;
        this.city = city;
        this.carrier = carrier;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return province + city;
    }

    public String getCarrier() {
        return carrier;
    }
}
