/*
 * Builds the level-selection grid with one cell per element of mobileValues. Each cell is labelled
 * with its 1-based level number and given a background chosen by the star count that the SaveGame,
 * read from the "gamestate" preferences, holds for that level. getView reuses recycled views
 * through a Holder stored as the view's tag, so the button lookup runs only when a view is first
 * inflated.
 */
package com.sysalio.numbersatack.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysalio.numbersatack.R;
import com.sysalio.numbersatack.google.savegame.SaveGame;

public class ImageAdapter extends BaseAdapter {

    private Activity activity;

    private final String[] mobileValues;
    private SaveGame saveGame;

    public ImageAdapter(Activity activity, String[] mobileValues) {
        this.activity = activity;
        this.mobileValues = mobileValues;
        final SharedPreferences sp = activity.getSharedPreferences("gamestate", Context.MODE_PRIVATE);
        // Built once here and reused by every getView call.
        saveGame = new SaveGame(sp, "gamestate");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // A fresh Holder is needed only for a new view; for a recycled view it is replaced by the
        // tag.
        Holder holder = new Holder();

        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.inflate_select_level, null);
            holder.image = view.findViewById(R.id.buttonSelectLevel);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }


        // Grid positions start at 0, so position 0 is level 1.
        int actualLVL = position + 1;

        int starts = saveGame.getLevelStars(0,actualLVL);


        holder.image.setText(String.valueOf(actualLVL));

        // Star counts are tested before the fallbacks, so level 1 with 2 stars gets the two-star
        // background. Zero stars, or level 1 with any other value, shows as the current level. Any
        // other value, for example level 5 reading -1, falls through to the locked case.
        if(starts ==3)
            holder.image.setBackgroundResource(R.drawable.nivell_passat3);
        else if(starts ==2)
            holder.image.setBackgroundResource(R.drawable.nivell_passat2);
        else if(starts ==1)
            holder.image.setBackgroundResource(R.drawable.nivell_passat1);
        else if(starts == 0 || actualLVL == 1)
            holder.image.setBackgroundResource(R.drawable.nivell_actual);
        else {
            // The number set above is cleared so locked cells show no label.
            holder.image.setText("");
            holder.image.setBackgroundResource(R.drawable.nivell_bloquejat);
        }

        return view;

    }

    @Override
    public int getCount() {
        // The grid size is the array length.
        return mobileValues.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private static class Holder {
        public TextView image;
    }
}
