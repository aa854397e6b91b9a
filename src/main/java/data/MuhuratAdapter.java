/*
 * Binds a list of muhurat dates to a RecyclerView, one TextView row per date. The constructor
 * reads the Hindi month names once. onBindViewHolder then builds each row from the date's day, the
 * month name and the year string passed in, which is the same for every row.
 */
package data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bb.hindicalender.R;

import java.util.List;

/**
 * One row a muhurat: its day, the Hindi month name and the year it is given.
 */
public class MuhuratAdapter extends RecyclerView.Adapter<MuhuratAdapter.ViewHolder> {
    private final List<Muhurat> muhurats;
    private final Context context;
    private final String year;
    private final String[] monthNames;

    public MuhuratAdapter(List<Muhurat> muhurats, Context context, String year) {
        this.muhurats = muhurats;
        this.context = context;
        this.year = year;
        // Rows index this array by month minus one, so month 1 reads the first name.
        monthNames = context.getResources().getStringArray(R.array.hindi_months);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a TextView because ViewHolder keeps it as the row's only
        // view. attachToRoot is false so the RecyclerView adds the row itself.
        return new ViewHolder((TextView) LayoutInflater.from(context)
                .inflate(R.layout.muhurat_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Muhurat muhurat = muhurats.get(position);
        // Day 2, month 3 and year "2024" give "2 मार्च 2024".
        holder.date.setText(muhurat.day + " " + monthNames[muhurat.month - 1] + " " + year);
    }

    @Override
    public int getItemCount() {
        return muhurats.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView date;

        ViewHolder(TextView date) {
            super(date);
            this.date = date;
        }
    }
}
