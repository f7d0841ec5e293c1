/*
 * Shows the composed bitmap and offers two actions, both built on writePicture. Each call to
 * writePicture compresses Globale.bitmapdone into a new timestamped JPEG. Save only reports the
 * path. Share turns the file into a content uri through FileProvider and sends it with ACTION_SEND
 * inside a chooser. Globale.bitmapdone must be set before this view is created, because both the
 * ImageView and writePicture read it directly.
 */
package com.velvinor.effectsframes.go.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.velvinor.effectsframes.go.Globale;
import com.velvinor.effectsframes.go.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows the composed picture from Globale.bitmapdone. Save writes it as a JPEG into the app's
 * pictures folder; Share writes the same JPEG and sends it through a chooser.
 */
public class Share_fragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        ImageView picture = view.findViewById(R.id.share_image);
        // The bitmap is read once when the view is created; a later change to Globale.bitmapdone
        // shows only after the view is recreated.
        picture.setImageBitmap(Globale.bitmapdone);
        view.findViewById(R.id.share_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = writePicture();
                // A null file means writePicture already showed its failure toast, so nothing more
                // is reported.
                if (file != null) {
                    Toast.makeText(requireContext(), "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                }
            }
        });
        view.findViewById(R.id.share_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share writes its own file, so pressing Save and then Share leaves two copies
                // with different timestamps.
                File file = writePicture();
                if (file == null) {
                    return;
                }
                // getUriForFile needs a provider declared with this authority, the package name
                // plus ".fileprovider", whose paths cover the app's external pictures folder;
                // otherwise it throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", file);
                Intent send = new Intent(Intent.ACTION_SEND)
                        .setType("image/jpeg")
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, "Share with"));
            }
        });
        return view;
    }

    /** Writes the composed picture as a JPEG into the pictures folder; null, with a toast, when it can't. */
    private File writePicture() {
        // The app-specific external pictures folder needs no storage permission and is removed on
        // uninstall. The millisecond timestamp gives each call a new name.
        File file = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "frame_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 95 out of 100; Crop_fragment uses 90.
            Globale.bitmapdone.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return file;
        } catch (IOException e) {
            Toast.makeText(requireContext(), "Could not save the picture", Toast.LENGTH_SHORT).show();
            return null;
        }
    }
}
