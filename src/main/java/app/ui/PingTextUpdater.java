/*
 * Writes a number into a text view for either the main activity or a server list row, chosen by
 * the constructor. For the activity it shows the value as a formatted byte size; for a row it
 * shows a ping reading coloured by its range.
 */
package app.ui;

import android.text.format.Formatter;
import android.widget.TextView;

import com.solvovel.vpn.MainActivity;
import com.solvovel.vpn.R;

public final class PingTextUpdater implements Runnable {
    public final int kind;
    public final Object target;
    public final long pingTime;

    public PingTextUpdater(MainActivity activity, long pingTime) {
        this.kind = 0;
        this.target = activity;
        this.pingTime = pingTime;
    }

    public PingTextUpdater(ServerViewHolder holder, long pingTime) {
        this.kind = 1;
        this.target = holder;
        this.pingTime = pingTime;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity activity = (MainActivity)this.target;
                long value = this.pingTime;
                TextView view = activity.binding.infoText;
                // Formatter.formatFileSize turns the raw count into a localised size string with a
                // unit, so the value is treated as bytes here.
                view.setText(Formatter.formatFileSize(view.getContext(), value));
                break;
            case 1:
                ServerViewHolder holder = (ServerViewHolder)this.target;
                long ping = this.pingTime;
                holder.binding.pingText.setText(String.format(holder.context.getString(R.string.ping), ping));
                // The formatted ping is replaced for negative readings. Values of 200 or less are
                // green and values above are red, so 200 shows green and 201 red.
                if (ping < 0L) {
                    holder.binding.pingText.setText(R.string.connection_interrupted);
                    holder.binding.pingText.setTextColor(holder.context.getResources().getColor(R.color.colorRed));
                } else if (ping > 200L) {
                    holder.binding.pingText.setTextColor(holder.context.getResources().getColor(R.color.colorRed));
                } else {
                    holder.binding.pingText.setTextColor(holder.context.getResources().getColor(R.color.liteGreen));
                }
        }

    }
}
