package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.core.Directory;
import app.core.FileUtils;
import app.databinding.ManageFilesSheetBinding;

/**
 * Bottom sheet of the settings that deletes the saved files: those of the noticeboard, of the
 * teaching material or of the web pages, one button each.
 */
public class FilesBottomSheet extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ManageFilesSheetBinding binding = ManageFilesSheetBinding.inflate(inflater);
        binding.bachecaButton.setOnClickListener(v -> deleteFiles(Directory.BACHECA));
        binding.didatticaButton.setOnClickListener(v -> deleteFiles(Directory.DIDATTICA));
        binding.webButton.setOnClickListener(v -> deleteFiles(Directory.WEBFILES));
        return binding.getRoot();
    }

    private void deleteFiles(Directory directory) {
        FileUtils.deleteDirectory(directory, getContext());
        dismiss();
    }
}
