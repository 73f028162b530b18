/*
 * Shows background image file names as a grid of previews loaded through ApiHelper.loadBg, and
 * lets the user manage them from SettingsScreen, which the context must be because it is cast to
 * it. A tap saves the chosen file with ApiHelper.setBackground and reloads the screen's background
 * view. A long press asks for confirmation, then erases the file through ApiHelper.eraseBG and
 * drops it from the list. The list is kept in a static field so addBackground can append to it
 * without an adapter reference.
 */
package com.bravevio.prioritet.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevio.prioritet.R;
import com.bravevio.prioritet.SettingsScreen;
import com.bravevio.prioritet.common.ApiHelper;

import java.util.List;

public class AdapterBackgrounds extends RecyclerView.Adapter<AdapterBackgrounds.Holder> {
    /**
     * Static, so every instance shares the list most recently passed to a constructor; the list
     * object itself is stored, so removals here also change the caller's list.
     */
    static List<String> images;
    Context context;

    public AdapterBackgrounds(List<String> listImgs, Context context) {
        images = listImgs;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_bg_preview, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String filename = images.get(position);

        ((SettingsScreen)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ApiHelper.loadBg(context, filename, holder.iv_bg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Only appends to the shared static list and calls no notify method, so the new item shows
     * after the next rebind.
     */
    public static void addBackground(String s) {
        images.add(s);
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView iv_bg;

        public Holder(View itemView) {
            super(itemView);

            iv_bg = itemView.findViewById(R.id.iv_bg);

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(v.getRootView().getContext())
                            .setMessage("Вы уверены что хотите удалить данное фоновое изображение?")
                            .setCancelable(false)
                            .setPositiveButton("Да, уверен", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The position is read when the user confirms, not when the
                                    // dialog opens, so it matches the list at the moment of
                                    // deletion.
                                    int index = getAdapterPosition();
                                    String filename = images.get(index);
                                    ApiHelper.eraseBG(context, filename);

                                    images.remove(index);
                                    // A full refresh shifts the remaining rows down; for example,
                                    // deleting index 1 of three items leaves two items, rebound at
                                    // positions 0 and 1.
                                    notifyDataSetChanged();
                                }
                            }).setNegativeButton("Нет", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                    return true;
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = getAdapterPosition();
                    String filename = images.get(index);

                    ApiHelper.setBackground(context, filename);
                    // Besides saving the choice, the settings screen's own background view is
                    // reloaded at once, so the change is visible without leaving the screen.
                    ImageView iv = ((SettingsScreen)context).getIv_background();
                    ApiHelper.loadBg(context, filename, iv);
                }
            });
        }
    }
}
