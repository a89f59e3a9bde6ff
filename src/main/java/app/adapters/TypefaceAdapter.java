/*
 * Fills a list with font names, each drawn in its own typeface so that the row previews the font.
 * The constructor loads a typeface from the app's font asset, but getView replaces that field with
 * each row's typeface, so afterwards the field only holds the last row drawn. Rows are recycled
 * through a holder in the view tag.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.handlers.model.TypefaceItem;

import java.util.ArrayList;

import photoframe.photoeditor.photoart.PhotoApp;
import photoframe.photoeditor.photoart.R;

public class TypefaceAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<TypefaceItem> items = new ArrayList();
    public Typeface typeface;

    public class TypefaceHolder {
        public TextView label;

        public TypefaceHolder() {
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return (TypefaceItem) this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Typeface.createFromAsset throws if PhotoApp.fontFileName does not name an existing asset, so
     * construction fails in that case.
     */
    public TypefaceAdapter(Context context, int i, ArrayList<TypefaceItem> arrayList) {
        this.items = arrayList;
        this.typeface = Typeface.createFromAsset(context.getAssets(), PhotoApp.fontFileName);
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    @SuppressLint({"InflateParams", "SetTextI18n"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        TypefaceHolder holder;
        if (view == null) {
            holder = new TypefaceHolder();
            view = this.inflater.inflate(R.layout.row_item, null);

            RelativeLayout relativeLayout = view.findViewById(R.id.typeface_row_main_layout);
            holder.label = (TextView) view.findViewById(R.id.typeface_row_txt_name);
            view.setTag(holder);
        } else {
            holder = (TypefaceHolder) view.getTag();
        }

        TypefaceItem typefaceItem = (TypefaceItem) this.items.get(i);
        // fontName is trimmed first, so " Default " also takes the default branch; the check is
        // case-sensitive, so "default" does not.
        String str = typefaceItem.fontName.trim();
        this.typeface = typefaceItem.typeface;
        if (!str.equals("Default")) {
            holder.label.setText(str);
            holder.label.setTypeface(this.typeface);
            return view;
        }
        // The Default row ignores the item's typeface and uses the system default, so that item's
        // typeface may be left null.
        holder.label.setText("Default");
        holder.label.setTypeface(Typeface.DEFAULT);
        return view;
    }


}
