// Plain stand-in for a library internal (a single-choice list adapter of a dialog) used by the library
// branch (kind 0) of app/click/ItemClickListener.kt.
package app.click;

import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

public abstract class OptionsMenu extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OptionsDialog dialog;
    public Object selected;
    public List<Object> items;
}
