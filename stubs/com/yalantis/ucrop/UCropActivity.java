/*
 * Stand-in for uCrop's crop screen (com.yalantis.ucrop), written from the app's callers: not the real
 * library, and simpler: the crop is the largest square in the middle of the picture (the app crops
 * avatars), shown framed over the picture. Confirm writes it as JPEG to the output Uri and answers
 * RESULT_OK with that Uri; cancel, Back or an unreadable picture answer RESULT_CANCELED. Must be declared
 * in the manifest.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    /** Pictures are read at most this many pixels on their longer side. */
    private static final int MAX_SIDE = 2048;
    private static final int JPEG_QUALITY = 90;

    private Bitmap picture;
    private Uri output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        picture = decode(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // A picture that can't be read, or a missing output Uri, answers RESULT_CANCELED in this
        // stub, unlike uCrop, which answers its own error result code (UCrop.RESULT_ERROR) with
        // the error put in the Intent.
        if (picture == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int toolbarColor = intent.getIntExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR, Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, toolbarColor));
        }
        setContentView(createContentView(toolbarColor));
    }

    private View createContentView(int toolbarColor) {
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        TextView cancel = barButton("\u2715", padding);
        TextView confirm = barButton("\u2713", padding);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        confirm.setOnClickListener(v -> saveCrop());
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(toolbarColor);
        bar.addView(cancel);
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 0, 1));
        bar.addView(confirm);

        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(picture);
        FrameLayout stage = new FrameLayout(this);
        stage.setBackgroundColor(Color.BLACK);
        stage.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stage.addView(new CropFrameView(this, picture.getWidth(), picture.getHeight()),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(stage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private TextView barButton(String text, int padding) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(20);
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /**
     * The crop is always the largest centred square of the picture, and the user can't move, zoom
     * or rotate it in this stub, unlike uCrop, where the user adjusts the picture under the crop
     * frame before confirming.
     */
    private void saveCrop() {
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2, side, side);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            if (out == null || !square.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                setResult(RESULT_CANCELED);
            } else {
                // Only the output Uri goes back in this stub; uCrop's answer also carries the
                // crop's aspect ratio, its size in pixels and its offsets.
                setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
            }
        } catch (IOException e) {
            // A failed write also answers RESULT_CANCELED here, where uCrop would answer its error
            // result code.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The picture at uri, scaled down by powers of two to at most MAX_SIDE pixels a side, or null. */
    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** Dims what lies outside the middle square of the picture as the ImageView shows it (fit centre). */
    private static class CropFrameView extends View {
        private final int pictureWidth;
        private final int pictureHeight;
        private final Paint shade = new Paint();
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path outside = new Path();

        CropFrameView(Context context, int pictureWidth, int pictureHeight) {
            super(context);
            this.pictureWidth = pictureWidth;
            this.pictureHeight = pictureHeight;
            shade.setColor(0x99000000);
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float scale = Math.min((float) getWidth() / pictureWidth, (float) getHeight() / pictureHeight);
            float side = Math.min(pictureWidth, pictureHeight) * scale;
            float left = (getWidth() - side) / 2;
            float top = (getHeight() - side) / 2;
            RectF frame = new RectF(left, top, left + side, top + side);
            outside.reset();
            outside.setFillType(Path.FillType.EVEN_ODD);
            outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            outside.addRect(frame, Path.Direction.CW);
            canvas.drawPath(outside, shade);
            canvas.drawRect(frame, border);
        }
    }
}
