/*
 * Fills one RecyclerView row from a Ticket model and wires its taps. bind is the only public entry
 * point: it runs a chain of private setters, each of which finds a child of itemView and sets its
 * text, color, image or visibility from one ticket field. The ticket's state decides which sum
 * fields are filled. Because a holder's row is rebound to other tickets, setters that hide a view
 * show it again in their other branch. Click handlers change the ticket's new flag on the model
 * and on the row before passing the ticket to the caller's callbacks.
 */
package pro.task24worker.presentation.main.ticket;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import pro.task24worker.R;
import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.utils.ext.ExtFormatKt;
import pro.task24worker.utils.view.CircleTransformation;

public final class TicketViewHolder extends RecyclerView.ViewHolder {

    /**
     * Icon padding in pixels, read from dimension resources. Field initializers run after
     * super(itemView), so itemView and its context already exist here.
     */
    private final int isNewPadding = getDimensions(R.dimen.dp4);
    private final int isNotNewPadding = getDimensions(R.dimen.dp1);

    public TicketViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Call on every rebind, because the click listeners capture this ticket and would otherwise
     * still act on the previous one.
     */
    public final void bind(
            Ticket ticket,
            Function1<? super Ticket, Unit> onIconClick,
            Function1<? super Ticket, Unit> onItemClick
    ) {
        ((TextView) itemView.findViewById(R.id.tvNumber)).setText(String.format("#%s", ticket.getNumber()));
        // Notes, category, address and name are read with length or isEmpty, so these getters must
        // not return null.
        setNotesIcon(ticket.getWorkerNote());
        setDate(ticket.getPlanDate(), ticket.getDate());
        // DISTRIBUTING and PROCESSING tickets show the planned sum in tvSum and color tvProfitSum
        // by priority. Every other state shows the profit sum with its label, and shows the actual
        // sum, also in tvSum.
        switch (ticket.getState()) {
            case DISTRIBUTING:
            case PROCESSING:
                setPlanSum(ticket.getPlanSum());
                setProfitSumColor(ticket.getPriority());
                break;
            default:
                setProfitSum(ticket.getProfitSum());
                setSum(ticket.getSum());
                break;
        }
        // The category icon is a file in the app cache directory named after the category id; for
        // example, id "42" reads cacheDir/42.
        setIcon(new File(itemView.getContext().getCacheDir(), ticket.getCategoryId()));
        setPriority(ticket.getPriority());
        setNonCash(ticket.getNonCash());
        setState(ticket.getState());
        setDescription(ticket.getDescription());
        setCategory(ticket.getCategory());
        setIsNew(ticket.isNew());
        setClicks(ticket, onIconClick, onItemClick);
        setClientInfo(ticket);
    }

    private void setClientInfo(Ticket ticket) {
        // The address and name views are only updated when the info block is shown; when it is
        // GONE they are left untouched.
        if (ticket.isNeedToShowMoreInfo()) {
            setAddress(ticket.getClientAddress());
            setName(ticket.getClientName());
            itemView.findViewById(R.id.info).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.info).setVisibility(View.GONE);
        }
    }

    private void setClicks(
            Ticket ticket,
            Function1<? super Ticket, Unit> onIconClick,
            Function1<? super Ticket, Unit> onItemClick
    ) {
        // Opening a ticket marks it seen on both the model and the row before the callback runs,
        // so the callback receives a ticket whose isNew is already false.
        itemView.setOnClickListener(view -> {
            ticket.setNew(false);
            setIsNew(false);
            onItemClick.invoke(ticket);
        });
        // Tapping the icon toggles the ticket's "new" mark
        itemView.findViewById(R.id.rlIcon).setOnClickListener(view -> {
            // The new value comes from the model rather than the view, so each tap alternates it,
            // and the callback receives the ticket after the change.
            boolean isNew = !ticket.isNew();
            ticket.setNew(isNew);
            setIsNew(isNew);
            onIconClick.invoke(ticket);
        });
    }

    /**
     * New tickets get an accent dot and the larger dp4 padding, which shrinks the icon inside its
     * view. Seen tickets get a grey dot and dp1 padding.
     */
    private void setIsNew(boolean isNew) {
        if (isNew) {
            ((AppCompatImageView) itemView.findViewById(R.id.ivIsNew)).setImageResource(R.drawable.circle_accent);
            ((AppCompatImageView) itemView.findViewById(R.id.ivIcon)).setPadding(isNewPadding, isNewPadding, isNewPadding, isNewPadding);
        } else {
            ((AppCompatImageView) itemView.findViewById(R.id.ivIsNew)).setImageResource(R.drawable.circle_grey);
            ((AppCompatImageView) itemView.findViewById(R.id.ivIcon)).setPadding(
                    isNotNewPadding,
                    isNotNewPadding,
                    isNotNewPadding,
                    isNotNewPadding
            );
        }
    }

    private void setCategory(String category) {
        if (category.isEmpty()) {
            itemView.findViewById(R.id.tvCategory).setVisibility(View.GONE);
        } else {
            ((TextView) itemView.findViewById(R.id.tvCategory)).setText(category);
            itemView.findViewById(R.id.tvCategory).setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("deprecation")
    private void setDescription(String description) {
        CharSequence text;
        // From API 24 the flags overload is used. FROM_HTML_MODE_LEGACY keeps the block spacing of
        // the older one-argument call below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(description);
        }
        // Emptiness is tested on the parsed text before trimming, so markup that parses to
        // whitespace alone still shows the view, with blank text.
        if (text.length() == 0) {
            itemView.findViewById(R.id.tvDescription).setVisibility(View.GONE);
        } else {
            ((TextView) itemView.findViewById(R.id.tvDescription)).setText(StringsKt.trim(text));
            itemView.findViewById(R.id.tvDescription).setVisibility(View.VISIBLE);
        }
    }

    private void setState(Ticket.State state) {
        // Only COMPLETED, CANCELLED and VERIFIED get a label, colored green, red and lime; any
        // other state hides tvStatus.
        switch (state) {
            case COMPLETED:
                ((TextView) itemView.findViewById(R.id.tvStatus)).setText(itemView.getContext().getString(R.string.Task_Ticket_State_Completed));
                ((TextView) itemView.findViewById(R.id.tvStatus)).setTextColor(getColor(R.color.green));
                itemView.findViewById(R.id.tvStatus).setVisibility(View.VISIBLE);
                break;
            case CANCELLED:
                ((TextView) itemView.findViewById(R.id.tvStatus)).setText(itemView.getContext().getString(R.string.Task_Ticket_State_Cancelled));
                ((TextView) itemView.findViewById(R.id.tvStatus)).setTextColor(getColor(R.color.red_html));
                itemView.findViewById(R.id.tvStatus).setVisibility(View.VISIBLE);
                break;
            case VERIFIED:
                ((TextView) itemView.findViewById(R.id.tvStatus)).setText(itemView.getContext().getString(R.string.Task_Ticket_State_Verified));
                ((TextView) itemView.findViewById(R.id.tvStatus)).setTextColor(getColor(R.color.lime));
                itemView.findViewById(R.id.tvStatus).setVisibility(View.VISIBLE);
                break;
            default:
                itemView.findViewById(R.id.tvStatus).setVisibility(View.GONE);
                break;
        }
    }

    private void setNonCash(boolean isNonCash) {
        if (isNonCash) {
            itemView.findViewById(R.id.imgNonCash).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.imgNonCash).setVisibility(View.GONE);
        }
    }

    private void setPriority(Ticket.Priority priority) {
        // NORMAL hides the badge, WAIT shows a snowflake and HIGH shows a fire icon; any other
        // value leaves the badge as the last binding set it.
        switch (priority) {
            case NORMAL:
                itemView.findViewById(R.id.imgPriority).setVisibility(View.GONE);
                break;
            case WAIT:
                ((AppCompatImageView) itemView.findViewById(R.id.imgPriority)).setImageResource(R.drawable.ic_snowflake);
                itemView.findViewById(R.id.imgPriority).setVisibility(View.VISIBLE);
                break;
            case HIGH:
                ((AppCompatImageView) itemView.findViewById(R.id.imgPriority)).setImageResource(R.drawable.ic_fire);
                itemView.findViewById(R.id.imgPriority).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void setProfitSumColor(Ticket.Priority priority) {
        // Reached only for DISTRIBUTING and PROCESSING tickets: gray for NORMAL, blue for WAIT,
        // red for HIGH.
        switch (priority) {
            case NORMAL:
                ((TextView) itemView.findViewById(R.id.tvProfitSum)).setTextColor(getColor(R.color.gray));
                break;
            case WAIT:
                ((TextView) itemView.findViewById(R.id.tvProfitSum)).setTextColor(getColor(R.color.blue_500));
                break;
            case HIGH:
                ((TextView) itemView.findViewById(R.id.tvProfitSum)).setTextColor(getColor(R.color.red_500));
                break;
            default:
                break;
        }
    }

    private void setIcon(File iconFile) {
        // If the file cannot be loaded, Picasso shows empty_category through error(). The catch
        // covers exceptions thrown while building the request and loads that placeholder directly.
        // fit() waits until the image view is measured before decoding.
        try {
            Picasso.with(itemView.getContext())
                    .load(iconFile)
                    .fit()
                    .transform(new CircleTransformation())
                    .error(R.drawable.empty_category)
                    .into((AppCompatImageView) itemView.findViewById(R.id.ivIcon));
        } catch (Exception ex) {
            Picasso.with(itemView.getContext())
                    .load(R.drawable.empty_category)
                    .fit()
                    .transform(new CircleTransformation())
                    .into((AppCompatImageView) itemView.findViewById(R.id.ivIcon));
        }
    }

    private void setSum(double sum) {
        // Zero or negative amounts hide tvSum. For example, 0.0 hides it, while 1250.5 shows
        // ExtFormatKt.amount(1250.5).
        if (sum > 0.0) {
            ((TextView) itemView.findViewById(R.id.tvSum)).setText(ExtFormatKt.amount(sum));
            itemView.findViewById(R.id.tvSum).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.tvSum).setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same rule and writes the same view as setSum; the state switch in bind picks
     * which of the two runs.
     */
    private void setPlanSum(double sum) {
        if (sum > 0.0) {
            ((TextView) itemView.findViewById(R.id.tvSum)).setText(ExtFormatKt.amount(sum));
            itemView.findViewById(R.id.tvSum).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.tvSum).setVisibility(View.GONE);
        }
    }

    private void setProfitSum(double sum) {
        // The amount and its profitName label are shown or hidden together, so the label never
        // appears without a value.
        if (sum > 0.0) {
            ((TextView) itemView.findViewById(R.id.tvProfitSum)).setText(ExtFormatKt.amount(sum));
            itemView.findViewById(R.id.tvProfitSum).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.profitName).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.tvProfitSum).setVisibility(View.GONE);
            itemView.findViewById(R.id.profitName).setVisibility(View.GONE);
        }
    }

    private void setNotesIcon(String notes) {
        if (notes.length() > 0) {
            itemView.findViewById(R.id.imgNote).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.imgNote).setVisibility(View.GONE);
        }
    }

    private void setDate(long planDateInSec, long dateInSec) {
        // A positive plan date is highlighted with a rounded background, a white icon and white
        // text showing the plan date. Otherwise, background resource 0 removes any background left
        // by a previous binding, and the regular date is shown in gray.
        if (planDateInSec > 0) {
            ((LinearLayout) itemView.findViewById(R.id.vDate)).setBackgroundResource(R.drawable.rounded_corner);
            ((AppCompatImageView) itemView.findViewById(R.id.imgTime)).setColorFilter(getColor(R.color.white));
            ((TextView) itemView.findViewById(R.id.tvDate)).setTextColor(getColor(R.color.white));
            ((TextView) itemView.findViewById(R.id.tvDate)).setText(ExtFormatKt.toViewDateString(planDateInSec));
        } else {
            ((LinearLayout) itemView.findViewById(R.id.vDate)).setBackgroundResource(0);
            ((AppCompatImageView) itemView.findViewById(R.id.imgTime)).setColorFilter(getColor(R.color.gray));
            ((TextView) itemView.findViewById(R.id.tvDate)).setTextColor(getColor(R.color.gray));
            ((TextView) itemView.findViewById(R.id.tvDate)).setText(ExtFormatKt.toViewDateString(dateInSec));
        }
    }

    private void setName(String name) {
        // INVISIBLE, unlike GONE, keeps the view's space in the layout when the name is empty.
        if (name.isEmpty()) {
            itemView.findViewById(R.id.contact).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) itemView.findViewById(R.id.tvContact)).setText(name);
            itemView.findViewById(R.id.contact).setVisibility(View.VISIBLE);
        }
    }

    private void setAddress(String address) {
        if (address.isEmpty()) {
            itemView.findViewById(R.id.address).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) itemView.findViewById(R.id.tvAddress)).setText(address);
            itemView.findViewById(R.id.address).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resolves a color resource id to an ARGB int for the row's context on every API level.
     */
    private int getColor(int color) {
        return ContextCompat.getColor(itemView.getContext(), color);
    }

    /**
     * Converts a dimension resource to whole pixels for the screen density; a nonzero size never
     * rounds down to 0.
     */
    private int getDimensions(int sizeId) {
        return itemView.getContext().getResources().getDimensionPixelSize(sizeId);
    }
}
