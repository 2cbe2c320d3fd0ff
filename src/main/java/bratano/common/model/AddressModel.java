/*
 * Holds one saved address as private string fields plus a default flag, each read and written
 * through its getter and setter. Util.getAddressList loads every stored instance for the order
 * summary. The dashboard test creates one with realm.createObject and sets its name and city
 * between beginTransaction and commitTransaction. Calls made on a stored object therefore belong
 * inside a Realm write transaction.
 */
package bratano.common.model;

import io.realm.RealmObject;

/**
 * A saved shipping address. Realm stores the ten columns that AddressModelRealmProxy overrides;
 * mFaxNumber has no column, so it is not kept.
 */
public class AddressModel extends RealmObject {

    private String mFName;
    private String mLName;
    private String mCompany;
    private String mTelephoneNumber;
    private String mStreetAddress;
    private String mCity;
    private String mState;
    private String mZipCode;
    private String mCountry;
    private String mFaxNumber;
    /**
     * Marks the address picked by default; false on a new instance, as a Java boolean field
     * starts.
     */
    private boolean isDefault;

    public String getmFName() {
        return mFName;
    }

    public void setmFName(String mFName) {
        this.mFName = mFName;
    }

    public String getmLName() {
        return mLName;
    }

    public void setmLName(String mLName) {
        this.mLName = mLName;
    }

    public String getmCompany() {
        return mCompany;
    }

    public void setmCompany(String mCompany) {
        this.mCompany = mCompany;
    }

    public String getmTelephoneNumber() {
        return mTelephoneNumber;
    }

    public void setmTelephoneNumber(String mTelephoneNumber) {
        this.mTelephoneNumber = mTelephoneNumber;
    }

    public String getmStreetAddress() {
        return mStreetAddress;
    }

    public void setmStreetAddress(String mStreetAddress) {
        this.mStreetAddress = mStreetAddress;
    }

    public String getmCity() {
        return mCity;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
    }

    public String getmState() {
        return mState;
    }

    public void setmState(String mState) {
        this.mState = mState;
    }

    public String getmZipCode() {
        return mZipCode;
    }

    public void setmZipCode(String mZipCode) {
        this.mZipCode = mZipCode;
    }

    public String getmCountry() {
        return mCountry;
    }

    public void setmCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    public void setmFaxNumber(String mFaxNumber) {
        this.mFaxNumber = mFaxNumber;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The setter is named setIsDefault while the getter is isDefault, so code that pairs accessors
     * by name must use both spellings.
     */
    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
