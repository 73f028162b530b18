/*
 * Displays one sensor card with a name, a temperature and a humidity, all passed in as strings at
 * construction. The list always has exactly one item, and its texts are written when the holder is
 * created rather than on bind.
 */
package com.bravevio.prioritet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevio.prioritet.R;

public class AdapterSensors extends RecyclerView.Adapter<AdapterSensors.Holder> {
    Context context;
    String sName;
    String sTemp;
    String sHum;


    public AdapterSensors(Context context, String sName, String sTemp, String sHum) {
        this.context = context;
        this.sName = sName;
        this.sTemp = sTemp;
        this.sHum = sHum;
    }

    @Override
    public int getItemCount() {
        // A fixed single row, because the three fields describe one sensor.
        return 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_sensors, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // значения уже выставлены в конструкторе Holder
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView sensorName;
        TextView sensorTemp;
        TextView sensorHum;

        public Holder(View itemView) {
            super(itemView);

            sensorName = itemView.findViewById(R.id.sensorName);
            sensorTemp = itemView.findViewById(R.id.sensTemp);
            sensorHum = itemView.findViewById(R.id.sensHum);

            sensorName.setText(sName);
            // Units are appended as text; for example, sTemp "21.5" shows as "21.5° C" and sHum
            // "40" shows as "40%".
            sensorTemp.setText(sTemp + "\u00B0 C");
            sensorHum.setText(sHum + "%");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                // нажатие на блок с сенсорами
                public void onClick(View view) {
                    // нажатие на блок с сенсором - ничего не делает
                }
            });
        }
    }
}
