/*
 * Lists every entry of Definitions.listTransformer as a row with its name and a check box. Only
 * the row whose index equals the stored desktop effect is checked. Tapping a row or its box
 * reports that entry's transformer to the listener, and may also store the row index as the new
 * desktop effect and rebind all rows so the check mark moves. The saved effect is therefore an
 * index into listTransformer, so reordering that array changes which effect a saved setting
 * selects.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.util.AppSettings;
import com.iphone.ios13.launcherios13.R;

public class AdapterSettingsTransformer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private App application;
    private AdapterSettingsTransformerListener adapterSettingsTransformerListener;

    public AdapterSettingsTransformer(Context context, AdapterSettingsTransformerListener adapterSettingsTransformerListener) {
        this.context = context;
        // The constructor throws ClassCastException unless the application context is an App. It
        // is kept for the typeface each holder applies.
        application = (App) context.getApplicationContext();
        // May be null; every call to it below is guarded.
        this.adapterSettingsTransformerListener= adapterSettingsTransformerListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_transformer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(Definitions.listTransformer[position].getName());
        // Both branches are needed because holders are recycled: a reused holder that was checked
        // must be cleared. Example: with stored effect 2, only row 2 shows a check.
        if (AppSettings.get().getDesktopEffect() == position) viewHolder.cb.setChecked(true);
        else viewHolder.cb.setChecked(false);
    }

    @Override
    public int getItemCount() {
        return Definitions.listTransformer.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.activity_settings_transformer_item_tvName)
        TextView tvName;
        @BindView(R.id.activity_settings_transformer_item_cb)
        AppCompatCheckBox cb;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is -1 while the holder has no bound position, so such
                    // taps and indexes past the array end are dropped.
                    if (getAdapterPosition() < 0 || Definitions.listTransformer.length <= getAdapterPosition()) return;

                    // The listener is told even when this row is already the selected one.
                    if(adapterSettingsTransformerListener != null)
                        adapterSettingsTransformerListener.onClick(Definitions.listTransformer[getAdapterPosition()].getTransformer());

                    // An already checked row stores nothing. Otherwise its box is checked, its
                    // index saved, and notifyDataSetChanged rebinds every row so the old row loses
                    // its check.
                    if (cb.isChecked()) return;
                    cb.setChecked(!cb.isChecked());
                    AppSettings.get().setDesktopEffect(getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
            // Binding must come before the next lines, which read tvName and cb.
            ButterKnife.bind(this, itemView);
            tvName.setTypeface(application.getBaseTypeface().getRegular());
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() < 0 || Definitions.listTransformer.length <= getAdapterPosition()) return;

                    // CompoundButton toggles itself before this listener runs. If the box is now
                    // unchecked, the tap just cleared the selected row: re-checking it keeps the
                    // selection and leaves the setting unchanged. If it is now checked, the row
                    // was unselected, so its index is saved and all rows rebind.
                    if(!cb.isChecked()) {
                        cb.setChecked(true);
                        if(adapterSettingsTransformerListener != null)
                            adapterSettingsTransformerListener.onClick(Definitions.listTransformer[getAdapterPosition()].getTransformer());

                    }else {
                        AppSettings.get().setDesktopEffect(getAdapterPosition());
                        if(adapterSettingsTransformerListener != null)
                            adapterSettingsTransformerListener.onClick(Definitions.listTransformer[getAdapterPosition()].getTransformer());

                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
