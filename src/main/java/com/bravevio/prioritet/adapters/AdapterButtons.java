/*
 * Renders each door Button model as a labelled tile with an icon and a colour that reflects its
 * stored value, and sends an open command when the tile is tapped. Binding only reads the value. A
 * tap calls ApiHelper.openDoor with the door ID, then flips both the tile colour and the model's
 * value locally between "1" and "0", so a later rebind shows the same state.
 */
package com.bravevio.prioritet.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevio.prioritet.R;
import com.bravevio.prioritet.common.ApiHelper;
import com.bravevio.prioritet.models.Button;

import java.util.List;

public class AdapterButtons extends RecyclerView.Adapter<AdapterButtons.Holder> {
    Context context;
    List<Button> buttonList;

    public AdapterButtons(Context context, List<Button> buttonList) {
        this.context = context;
        this.buttonList = buttonList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_button, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Button b = buttonList.get(position);
        String doorVal = b.getDoorValue();
        holder.b_button.setText(b.getDoorName());

        // Only the exact string "1" gets the orange background; any other value, such as "0", gets
        // the default one.
        if (doorVal.equals("1"))
            holder.b_button.setBackgroundResource(R.drawable.button_radius_orange);
        else
            holder.b_button.setBackgroundResource(R.drawable.button_radius);

        String icoName = b.getDoorIcon();
        // The icon is looked up at runtime by name among the app's drawables, so getDoorIcon must
        // hold a drawable resource name.
        int imageResource = context.getResources().getIdentifier(icoName, "drawable", context.getPackageName());
        Drawable image = context.getResources().getDrawable(imageResource);
        holder.button_icon.setImageDrawable(image);
    }

    @Override
    public int getItemCount() {
        return buttonList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView b_button;
        ImageView button_icon;

        public Holder(View itemView) {
            super(itemView);

            b_button = itemView.findViewById(R.id.b_button);
            button_icon = itemView.findViewById(R.id.button_icon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                // нажатие на кнопку
                public void onClick(View view) {
                    int index = getAdapterPosition();
                    Button b = buttonList.get(index);
                    ApiHelper.openDoor(b.getDoorID());

                    String doorVal = b.getDoorValue();
                    // The toggle happens right after the open call, whatever openDoor does; for
                    // example, value "1" becomes "0" and the tile gets the default background.
                    if (doorVal.equals("1")) {
                        b_button.setBackgroundResource(R.drawable.button_radius);
                        // Updating the model as well as the view keeps the new state when this
                        // holder is recycled and rebound.
                        buttonList.get(index).setDoorValue("0");
                    }
                    else {
                        b_button.setBackgroundResource(R.drawable.button_radius_orange);
                        buttonList.get(index).setDoorValue("1");
                    }
                }
            });
        }
    }
}
