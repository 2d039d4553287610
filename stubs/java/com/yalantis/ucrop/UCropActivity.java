// Stand-in for the uCrop library (not served): a working replacement written from this app's
// callers. Shows the source image with a crop frame (the whole image at first; with free-style crop
// the user drags its corners), then cuts that part out with android.graphics, writes it as JPEG to
// the output Uri and returns RESULT_OK with it (UCrop.RESULT_ERROR with the error on failure).
// Gestures other than the frame (scale, rotate) are not offered.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    private static final int MAX_SIDE = 2048;

    private Uri mOutputUri;
    private Bitmap mBitmap;
    private CropView mCropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mOutputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        int toolbarColor = intent.getIntExtra(UCrop.Options.EXTRA_TOOLBAR_COLOR, Color.BLACK);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, toolbarColor));
        }
        try {
            mBitmap = decode((Uri) intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        } catch (IOException e) {
            finishWithError(e);
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(toolbarColor);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        mCropView = new CropView(this, mBitmap, intent.getBooleanExtra(UCrop.Options.EXTRA_FREE_STYLE, false));
        root.addView(mCropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /** Reads the image, halving its size until the longer side is at most MAX_SIDE. */
    private Bitmap decode(Uri uri) throws IOException {
        // The image's EXIF orientation is never read here, unlike uCrop, which rotates the loaded
        // bitmap to match it. A photo stored sideways is therefore shown and cropped sideways.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        return bitmap;
    }

    private void crop() {
        RectF r = mCropView.mFrame;
        int x = Math.max(0, Math.round(r.left));
        int y = Math.max(0, Math.round(r.top));
        int w = Math.max(1, Math.min(mBitmap.getWidth() - x, Math.round(r.width())));
        int h = Math.max(1, Math.min(mBitmap.getHeight() - y, Math.round(r.height())));
        Bitmap cropped = Bitmap.createBitmap(mBitmap, x, y, w, h);
        try (OutputStream out = "file".equals(mOutputUri.getScheme())
                ? new FileOutputStream(mOutputUri.getPath()) : getContentResolver().openOutputStream(mOutputUri)) {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot write " + mOutputUri);
            }
        } catch (IOException e) {
            finishWithError(e);
            return;
        }
        // Only the output Uri is returned, while uCrop also puts the crop's aspect ratio, its
        // width and height and its offset into the result.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, mOutputUri));
        finish();
    }

    private void finishWithError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }

    /** The image fitted to the view, and the crop frame kept in the image's own pixels. */
    static class CropView extends View {
        final RectF mFrame;
        private final Bitmap mBitmap;
        private final boolean mFreeStyle;
        private final Matrix mMatrix = new Matrix();
        private final Matrix mInverse = new Matrix();
        private final Paint mPaint = new Paint();
        private int mCorner = -1;

        CropView(Context context, Bitmap bitmap, boolean freeStyle) {
            super(context);
            mBitmap = bitmap;
            mFreeStyle = freeStyle;
            mFrame = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(4);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            mMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            mMatrix.invert(mInverse);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(mBitmap, mMatrix, null);
            RectF shown = new RectF();
            mMatrix.mapRect(shown, mFrame);
            canvas.drawRect(shown, mPaint);
        }

        /** A drag moves the nearest corner of the frame (free-style crop only). */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!mFreeStyle) {
                return false;
            }
            float[] p = {event.getX(), event.getY()};
            mInverse.mapPoints(p);
            float x = Math.max(0, Math.min(mBitmap.getWidth(), p[0]));
            float y = Math.max(0, Math.min(mBitmap.getHeight(), p[1]));
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                boolean left = Math.abs(x - mFrame.left) < Math.abs(x - mFrame.right);
                boolean top = Math.abs(y - mFrame.top) < Math.abs(y - mFrame.bottom);
                mCorner = (left ? 0 : 1) + (top ? 0 : 2);
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mCorner >= 0) {
                if (mCorner % 2 == 0) {
                    mFrame.left = Math.min(x, mFrame.right - 1);
                } else {
                    mFrame.right = Math.max(x, mFrame.left + 1);
                }
                if (mCorner < 2) {
                    mFrame.top = Math.min(y, mFrame.bottom - 1);
                } else {
                    mFrame.bottom = Math.max(y, mFrame.top + 1);
                }
                invalidate();
            }
            return true;
        }
    }
}
