// Stand-in for Android-Image-Cropper's CropImage (not served to this build): only the parcelable ActivityResult.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class CropImage {

    private CropImage() {
    }

    public static final class ActivityResult extends CropImageView.CropResult implements Parcelable {

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                Uri uri = Uri.CREATOR.createFromParcel(in);
                String errorMessage = in.readString();
                return new ActivityResult(uri, errorMessage != null ? new Exception(errorMessage) : null);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };

        public ActivityResult(Uri uri, Exception error) {
            super(uri, error);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the URI and the error message are parcelled, and the error comes back as a
            // plain Exception; the library's result also holds the crop rectangle and rotation.
            Uri.writeToParcel(dest, getUri());
            dest.writeString(getError() != null ? String.valueOf(getError().getMessage()) : null);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
