/*
 * Dialog that shows the gallery layout with the theme it was given and closes itself whenever its
 * onClick callback runs.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.wellelin.whatstracker.R;

public final class GalleryDialog extends Dialog implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gallery);

        LinearLayout documentsLayout = (LinearLayout) findViewById(R.id.documentsLayout);
        LinearLayout galleryLayout = (LinearLayout) findViewById(R.id.galleryLayout);
    }

    /**
     * The theme resource goes straight to Dialog, so all styling comes from themeResId.
     */
    public GalleryDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
