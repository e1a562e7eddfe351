// Stand-in for the IronSource SDK's user segment (an ad service, not rebuilt): holds what it is
// given.
package com.ironsource.mediationsdk;

public final class IronSourceSegment {

    private boolean mIsPaying;
    private double mIapTotal;
    private long mUserCreationDate;
    private String mGender;
    private int mAge = -1;

    public void setIsPaying(boolean isPaying) {
        mIsPaying = isPaying;
    }

    public void setIAPTotal(double iapTotal) {
        mIapTotal = iapTotal;
    }

    public void setUserCreationDate(long userCreationDate) {
        mUserCreationDate = userCreationDate;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setAge(int age) {
        mAge = age;
    }

    @Override
    public String toString() {
        return "{isPaying=" + mIsPaying + ", iapTotal=" + mIapTotal + ", userCreationDate=" + mUserCreationDate
                + ", gender=" + mGender + ", age=" + mAge + "}";
    }
}
