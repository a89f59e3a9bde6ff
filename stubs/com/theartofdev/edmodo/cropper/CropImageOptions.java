// Stand-in for Android-Image-Cropper's CropImageOptions (not served to this build): only the guidelines option.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            CropImageOptions options = new CropImageOptions();
            String guidelines = in.readString();
            options.guidelines = guidelines != null ? CropImageView.Guidelines.valueOf(guidelines) : null;
            return options;
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };

    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

    /**
     * Only guidelines are checked and parcelled here, while the library's options hold and
     * validate many more fields.
     */
    public void validate() {
        if (guidelines == null) {
            throw new IllegalArgumentException("Cannot set guidelines to null");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guidelines != null ? guidelines.name() : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
