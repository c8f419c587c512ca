package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** Adapter of the text dialog's font grid: position i shows a sample in the asset font fontFiles[i]. */
public class FontAdapter extends ArrayAdapter<String> {

    public FontAdapter(Context context, String[] fontFiles) {
        // simple_list_item_1 is a single TextView, and the cast in getView relies on that.
        super(context, android.R.layout.simple_list_item_1, fontFiles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText("Abc");
        view.setTextSize(24);
        // dark on the dialog's light background
        view.setTextColor(Color.BLACK);
        // getItem is the asset path. A new Typeface is created on every getView call, recycled
        // views included.
        view.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getItem(position)));
        return view;
    }
}
