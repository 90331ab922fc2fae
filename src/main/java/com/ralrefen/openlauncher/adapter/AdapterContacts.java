/*
 * Shows a list of ContactItem rows, each with a round thumbnail, a name, a phone number, a divider
 * and call and SMS buttons. onBindViewHolder fills a row from the item at its position. The click
 * handlers set up in each ViewHolder read the item at the holder's current adapter position and
 * start a view, dial or SMS intent for it. The adapter and its holders share the list and the
 * optional AdapterContactsListener, which is told after every tap on a row or button, whether or
 * not an activity was started.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.model.ContactItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.iphone.ios13.launcherios13.R;

import java.util.ArrayList;

public class AdapterContacts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the list passed to the constructor; it is stored as given, so changes the caller
     * makes to that list show up here after a notify call.
     */
    private ArrayList<ContactItem> list = new ArrayList<>();
    private Context context;
    private App application;
    /**
     * May stay null; each click handler checks it before calling onClick.
     */
    private AdapterContactsListener adapterContactsListener;

    public AdapterContacts(Context context, ArrayList<ContactItem> list) {
        this.context = context;
        this.application = (App) context.getApplicationContext();
        this.list = list;
    }

    public void setAdapterContactsListener(AdapterContactsListener adapterContactsListener) {
        this.adapterContactsListener = adapterContactsListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_bar_new_contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ContactItem contactItem = list.get(position);
        // Glide crops the thumbnail into a circle and shows the person drawable while it loads and
        // when no image is set.
        Glide.with(context).load(contactItem.getUriThumbnail())
                .apply(new RequestOptions().circleCrop()
                        .placeholder(R.drawable.ic_person_white_48dp))
                .into(viewHolder.ivThumbnail);

        viewHolder.tvName.setText(contactItem.getName());
        viewHolder.tvPhoneNumber.setText(contactItem.getPhoneNumber());

        // The divider is hidden only under the last row, so with three contacts rows 0 and 1 show
        // it and row 2 does not.
        if (position == list.size() - 1)
            viewHolder.line.setVisibility(View.GONE);
        else  viewHolder.line.setVisibility(View.VISIBLE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_bar_new_contact_item_ivThumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.search_bar_new_contact_item_tvName)
        TextView tvName;
        @BindView(R.id.search_bar_new_contact_item_tvPhoneNumber)
        TextView tvPhoneNumber;
        @BindView(R.id.search_bar_new_contact_item_ivCall)
        ImageView ivCall;
        @BindView(R.id.search_bar_new_contact_item_ivSms)
        ImageView ivSms;
        @BindView(R.id.search_bar_new_contact_item_line)
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is -1 while the holder has no position, for example
                    // during a pending layout change, and the size check guards against a list
                    // that has shrunk since the row was bound.
                    if (getAdapterPosition() >= 0 && list.size() > getAdapterPosition()) {
                        ContactItem contactItem = list.get(getAdapterPosition());
                        // Opens the contact itself through its person URI.
                        Intent intent = new Intent(Intent.ACTION_VIEW, contactItem.getUriPerson());
                        // resolveActivity returns null when no app handles the intent, and
                        // skipping startActivity then avoids an ActivityNotFoundException.
                        if (intent.resolveActivity(context.getPackageManager()) != null)
                            context.startActivity(intent);

                    }

                    if (adapterContactsListener != null)
                        adapterContactsListener.onClick();
                }
            });
            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0 && list.size() > getAdapterPosition()) {
                        ContactItem contactItem = list.get(getAdapterPosition());
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.fromParts("tel", contactItem.getPhoneNumber(), null));
                        if (intent.resolveActivity(context.getPackageManager()) != null)
                            context.startActivity(intent);
                    }
                    if (adapterContactsListener != null)
                        adapterContactsListener.onClick();
                }
            });
            ivSms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0 && list.size() > getAdapterPosition()) {
                        ContactItem contactItem = list.get(getAdapterPosition());

                        // The sms scheme with the phone number opens a messaging app addressed to
                        // that number.
                        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.fromParts("sms", contactItem.getPhoneNumber(), null));
                        if (intent.resolveActivity(context.getPackageManager()) != null)
                            context.startActivity(intent);
                    }
                    if (adapterContactsListener != null)
                        adapterContactsListener.onClick();

                }
            });
        }

    }
}
