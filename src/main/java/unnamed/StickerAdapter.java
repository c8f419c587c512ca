package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/** Adapter of the sticker strip: position i shows the drawable stickers[i]. */
public class StickerAdapter extends BaseAdapter {
    int[] stickers;

    public StickerAdapter(Context context, int[] stickers) {
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return stickers.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the drawable resource id, as an Integer.
        return stickers[position];
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = new ImageView(parent.getContext());
        view.setImageResource(stickers[position]);
        // Scaled down to the strip, keeping its proportions.
        view.setAdjustViewBounds(true);
        return view;
    }
}
