/*
 * Frame-picker screen. onCreate clears the shared category and sticker lists and starts
 * FrameFetchTask, which downloads a JSON catalogue off the UI thread. The task fills PhotoApp's
 * category lists, its sticker links and this activity's frames. onPostExecute then binds the
 * categories to the horizontal RecyclerView and the frames to the grid, and taps on either go to
 * listener classes built with this activity. When the crop screen returns, onActivityResult
 * decodes a reduced copy of the file, scales it to the screen width, stores it in PhotoApp and
 * opens EditorActivity.
 */
package photoframe.photoeditor.photoart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.editor.AppUtils;
import app.editor.FrameAdapter;
import app.editor.FramePicker;
import app.editor.SelectFrameCallback2;
import app.editor.SelectFrameClickListener;
import app.adapters.RecentFrameAdapter;
import app.handlers.model.FrameItem;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectFrActivity extends Activity  {
    /**
     * Set in onCreate so that ShareDoneActivity can finish this screen later in the flow.
     */
    public static Activity instance = null;
    /**
     * Filled by the fetch task and published as PhotoApp.subFrames, the same list object.
     */
    public ArrayList<FrameItem> frames = new ArrayList<FrameItem>();
    public ArrayList<FrameItem> categoryFrames = new ArrayList<FrameItem>();


    public Typeface typeface;
    public RelativeLayout adLayout;
    public FrameAdapter adapter;
    public RecentFrameAdapter gridAdapter = null;
    public GridView frameGrid;
    public Display display;
    public int screenWidth;
    /**
     * Raw catalogue text from the last fetch that got an HTTP 200.
     */
    public String jsonResponse = null;
    public RecyclerView recyclerView;
    /**
     * Holds the last FrameItem built during parsing; each loop pass creates a new one before
     * adding it.
     */
    public FrameItem item;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {

        Bitmap bitmap = null;
        // 203 and 204 are the cropper library's request code and error result code.
        if (requestCode == 203) {
            CropImageView.CropResult cropResult = (result != null ? (CropImage.ActivityResult) result
                    .getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null);
            if (resultCode == RESULT_OK) {
                Uri uri = cropResult.getUri();
                String path = uri.getPath();
                try {
                    // Any failure in this block, including a null bitmap from decodeStream that
                    // makes getWidth throw, ends in the toast below.
                    FileInputStream in = new FileInputStream(path);
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // The first pass reads only the image size, not the pixels; the stream is
                    // closed and reopened because that pass consumed it.
                    opts.inJustDecodeBounds = true;

                    BitmapFactory.decodeStream(in, null, opts);
                    in.close();
                    int originalWidth = opts.outWidth;
                    int originalHeight = opts.outHeight;
                    in = new FileInputStream(path);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Integer division, so an image narrower than the screen gives 0, which the
                    // decoder treats as 1. Example: a 4000x3000 image with screenWidth 1080 gives
                    // max(3, 2) = 3; the decoder rounds that down to a power of two, 2, and
                    // decodes 2000x1500.
                    options.inSampleSize = Math.max(originalWidth / screenWidth, originalHeight / screenWidth);
                    Bitmap cropped = BitmapFactory.decodeStream(in, null, options);
                    in.close();

                    // Fit the decoded image into a square as wide as the screen
                    Matrix scaleMatrix = new Matrix();
                    // CENTER keeps the aspect ratio; continuing the example, the scale is
                    // min(1080/2000, 1080/1500) = 0.54, so the result is 1080x810.
                    scaleMatrix.setRectToRect(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()),
                            new RectF(0, 0, screenWidth, screenWidth), Matrix.ScaleToFit.CENTER);
                    float[] f = new float[9];
                    // f[0] and f[4] are the X and Y scale entries, which CENTER makes equal.
                    scaleMatrix.getValues(f);
                    int scaledWidth = (int) (cropped.getWidth() * f[0]);
                    int scaledHeight = (int) (cropped.getHeight() * f[4]);
                    bitmap = Bitmap.createScaledBitmap(cropped, scaledWidth, scaledHeight, true);
                } catch (Exception e)
                {
                    // The editor does not open without a photo.
                    AppUtils.showToast(this, "Image could not be loaded");
                    return;
                }

                // Both fields point at the same bitmap.
                PhotoApp.selectedBitmap = bitmap;
                PhotoApp.previewBitmap = PhotoApp.selectedBitmap;

                this.openEditor();
            }
            else if (resultCode == 204) {
                // Takes the error carried in the crop result and shows its message.
                Exception e = cropResult.getError();
                AppUtils.showToast(this, "Crop failed: " + e.getMessage());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_frame);


        // Overwritten by each new instance, so it refers to the newest one.
        instance = this;


        // fontFileName names a file at the root of the assets folder.
        this.typeface = Typeface.createFromAsset(this.getAssets(), PhotoApp.fontFileName);
        TextView brand = (TextView) this.findViewById(R.id.fhgdbn);

        brand.setTypeface(this.typeface);


        frameGrid = (GridView) findViewById(R.id.frames_grid);

        this.recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setHasFixedSize(true);
        // Display width in pixels, used as the target size when a crop result is decoded.
        this.display = this.getWindowManager().getDefaultDisplay();
        this.screenWidth = this.display.getWidth();

        // Emptied before the fetch so that repeat visits do not append a second copy of the
        // catalogue.
        PhotoApp.categoryNames.clear();
        PhotoApp.categoryImages.clear();
        PhotoApp.stickerLinks.clear();

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(llm);

        // When offline, no banner is created and the whole ad area is hidden.
        if (AppUtils.isOnline(this)) {
            com.facebook.ads.AdView facebookBannerView = new com.facebook.ads.AdView(this, PhotoApp.facebookBannerId,
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            LinearLayout linearLayout = this.findViewById(R.id.banner_container);
            linearLayout.addView(facebookBannerView);
            facebookBannerView.loadAd();

        } else {
            this.adLayout = this.findViewById(R.id.ad_layout);
            this.adLayout.setVisibility(View.GONE);
        }


        // The argument is ignored; the address comes from PhotoApp.frameServerUrl.
        new FrameFetchTask().execute(new String[]{""});

        // Selection handling lives in these classes, each of which is given this activity.
        frameGrid.setOnItemClickListener(new SelectFrameClickListener(this));
        this.recyclerView.addOnItemTouchListener(new FramePicker(this,
                this.recyclerView, new SelectFrameCallback2(this)));
    }

    /**
     * Static accessors that let other classes read or replace adapter; the setter returns the
     * adapter it stored.
     */
    public static FrameAdapter getFrameAdapter(SelectFrActivity activity) {
        return activity.adapter;
    }

    public static FrameAdapter setFrameAdapter(SelectFrActivity activity, FrameAdapter frameAdapter) {
        activity.adapter = frameAdapter;
        return frameAdapter;
    }

    @SuppressLint("StaticFieldLeak")
    private class FrameFetchTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... urls) {
            URL url;
            try {
                // Plain GET with a 20 s connect timeout and a 10 s read timeout; only an HTTP 200
                // body is read, and any other code leaves every list empty.
                url = new URL(PhotoApp.frameServerUrl + "/Frames/tiktok_Photoframe/frame.php");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                conn.setReadTimeout(10000);
                conn.setConnectTimeout(20000);
                conn.setRequestMethod("GET");

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream in =
                            new BufferedInputStream(conn.getInputStream());

                    SelectFrActivity.this.jsonResponse = readStream(in);

                    JSONObject jsonData;
                    try {

                        // Expected shape: an object with the arrays All_cat (Cat_Name, Cat_img),
                        // All_Frame (Cat_Name, Main_frame, Sub_frame) and All_sticker
                        // (Sticker_Link).
                        jsonData = new JSONObject(SelectFrActivity.this.jsonResponse);
                        JSONArray array = jsonData.optJSONArray("All_cat");

                        JSONArray frameJSON = jsonData.optJSONArray("All_Frame");

                        JSONArray stickerJson = jsonData.optJSONArray("All_sticker");

                        // Each category's name and image go to the same index of the two PhotoApp
                        // lists; optString gives "" for a missing key.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json_data = array.optJSONObject(i);
                            String catName = json_data.optString("Cat_Name");
                            String catImage = json_data.optString("Cat_img");

                            PhotoApp.categoryNames.add(catName);
                            PhotoApp.categoryImages.add(catImage);
                        }
                        for (int j = 0; j < frameJSON.length(); j++) {
                            SelectFrActivity.this.item = new FrameItem();
                            JSONObject json_data = frameJSON.optJSONObject(j);

                            String categoryName = json_data.optString("Cat_Name");
                            String frame = json_data.optString("Main_frame");
                            String subFrame = json_data.optString("Sub_frame");

                            // Cat_Name becomes name, Main_frame becomes imageUrl and Sub_frame
                            // becomes category.
                            SelectFrActivity.this.item.name = categoryName;
                            SelectFrActivity.this.item.imageUrl = frame;
                            SelectFrActivity.this.item.category = subFrame;

                            SelectFrActivity.this.frames.add(SelectFrActivity.this.item);
                        }

                        for (int z = 0; z < stickerJson.length(); z++) {

                            JSONObject json_data = stickerJson.optJSONObject(z);
                            String stickerLink = json_data.optString("Sticker_Link");
                            PhotoApp.stickerLinks.add(stickerLink);
                        }
                    } catch (JSONException e) {
                        // A malformed body is only logged, and entries added before the error stay
                        // in the lists.
                        e.printStackTrace();
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The result is always null, and onPostExecute does not use it.
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // Runs on the UI thread after every fetch, successful or not, so these adapters may be
            // built over empty lists.
            SelectFrActivity.this.adapter = new FrameAdapter(SelectFrActivity.this,
                    PhotoApp.categoryNames, PhotoApp.categoryImages);
            SelectFrActivity.this.recyclerView.setAdapter(SelectFrActivity.this.adapter);
            SelectFrActivity.this.adapter.notifyDataSetChanged();


            // Shares the list instead of copying it.
            PhotoApp.subFrames = SelectFrActivity.this.frames;

            SelectFrActivity.this.gridAdapter = new RecentFrameAdapter(SelectFrActivity.this, PhotoApp.subFrames);
            SelectFrActivity.this.frameGrid.setAdapter(SelectFrActivity.this.gridAdapter);
            SelectFrActivity.this.gridAdapter.notifyDataSetChanged();

        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before the fetch, so rerunning the task does not add
            // duplicates.
            SelectFrActivity.this.frames.clear();
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }
    }

    public static String readStream(InputStream is) throws IOException {
        // Decodes with the platform's default charset.
        BufferedReader br = new BufferedReader(new InputStreamReader(is));

        StringBuilder sb = new StringBuilder();
        String line;
        // readLine drops line breaks, so the lines are joined with none between them.
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        // Closes the stream passed in by the caller.
        is.close();
        return sb.toString();
    }

    public void openEditor() {
        // No extras are passed; the cropped photo is left in PhotoApp.selectedBitmap and
        // previewBitmap.
        startActivity(new Intent(this, EditorActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
