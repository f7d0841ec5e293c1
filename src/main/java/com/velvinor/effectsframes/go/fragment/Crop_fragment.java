/*
 * Reads the stored photo uri into a CropImageView and, when Done is tapped, hands the cropped
 * bitmap to the category screen. The uri comes from PreferenceUtil under "resulturi" when the view
 * is created. saveCrop first writes the JPEG. Only after the write succeeds does it publish the
 * bitmap and folder to Globale and the preferences, and then start CategoryActivity.
 */
package com.velvinor.effectsframes.go.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.velvinor.effectsframes.go.CategoryActivity;
import com.velvinor.effectsframes.go.Globale;
import com.velvinor.effectsframes.go.PreferenceUtil;
import com.velvinor.effectsframes.go.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crops the photo stored under "resulturi". Done keeps the crop in Globale.bitmapcrop, writes it as
 * profile_crop.jpg into the app's files folder, stores that folder under "crop_path" and opens
 * CategoryActivity.
 */
public class Crop_fragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop, container, false);
        final CropImageView cropImageView = view.findViewById(R.id.crop_image_view);
        // If no uri was ever stored, the crop view is left without an image.
        String resultUri = PreferenceUtil.getData(requireContext()).getString("resulturi", null);
        if (resultUri != null) {
            cropImageView.setImageUri(Uri.parse(resultUri));
        }
        view.findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The crop is taken at tap time, so it matches the crop window the user last set.
                saveCrop(cropImageView.getCroppedImage());
            }
        });
        return view;
    }

    private void saveCrop(Bitmap cropped) {
        // With no bitmap, nothing is written, stored or started; only the toast appears.
        if (cropped == null) {
            Toast.makeText(requireContext(), "No photo to crop", Toast.LENGTH_SHORT).show();
            return;
        }
        File folder = requireContext().getFilesDir();
        // try-with-resources closes the stream on both paths. The file name is fixed, so each crop
        // replaces the previous one. JPEG quality is 90 out of 100.
        try (OutputStream out = new FileOutputStream(new File(folder, "profile_crop.jpg"))) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(requireContext(), "Could not save the crop", Toast.LENGTH_SHORT).show();
            // Returning here keeps Globale and the preferences unchanged, so the next screen is
            // never opened with a crop that failed to save.
            return;
        }
        Globale.bitmapcrop = cropped;
        // The folder path is stored, not the file path, so a reader has to append
        // profile_crop.jpg. apply() writes in the background, while the in-memory value is visible
        // at once.
        PreferenceUtil.putData(requireContext()).putString("crop_path", folder.getAbsolutePath()).apply();
        startActivity(new Intent(requireContext(), CategoryActivity.class));
    }
}
