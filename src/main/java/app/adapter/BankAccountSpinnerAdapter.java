/*
 * Backs a spinner that lists saved withdrawal accounts, each shown as a type prefix followed by
 * the account number. getView draws the closed spinner and records the spinner's current
 * selection. getDropDownView uses that index to colour the selected option differently from the
 * others, which are black. setSelectedPosition lets callers set the highlight directly and redraw.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.galnofen.aty.opuvu.bean.WithdrawUserConfig;
import com.galnofen.aty.opuvuyy.R;

import java.util.List;

import app.strings.StringDecryptor;

public class BankAccountSpinnerAdapter extends BaseAdapter {
    public Context context;
    public List<WithdrawUserConfig> accounts;
    /**
     * -1 matches no position, so no option is highlighted until a selection is recorded.
     */
    public int selectedPosition= -1;
    public BankAccountSpinnerAdapter(Context context, List<WithdrawUserConfig> accounts) {
        this.context= context;
        this.accounts= accounts;
    }
    @Override
    public int getCount() {
        // Unlike getItem, this has no null guard, so accounts must be non-null whenever the
        // spinner asks for a count.
        return accounts.size();
    }
    @Override
    public Object getItem(int position) {
        // A null or empty list yields null instead of throwing.
        if (accounts== null|| accounts.isEmpty()) {
            return null;
        }
        return accounts.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView== null) {
            convertView= LayoutInflater.from(context).inflate(R.layout.bak_card_br_pix_item, parent, false);
        }
        AppCompatTextView textView= convertView.findViewById(R.id.bak_card_br_type_text);
        WithdrawUserConfig account= accounts.get(position);
        textView.setText(formatAccountType(account.getAccountType()) + account.getAccountNo());
        // 记录最后一次选中的索引
        selectedPosition = ((AdapterView<?>) parent).getSelectedItemPosition();
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView== null) {
            convertView= LayoutInflater.from(context).inflate(R.layout.bak_card_br_pix_item_option, parent, false);
        }
        AppCompatTextView optionText= convertView.findViewById(R.id.bak_card_br_type_option_text);
        WithdrawUserConfig account= accounts.get(position);
        optionText.setText(formatAccountType(account.getAccountType()) + account.getAccountNo());
        // Both branches set a colour because convertView may be a recycled row still carrying the
        // highlight colour.
        if (position== selectedPosition) {
            optionText.setTextColor(Color.parseColor(StringDecryptor.decrypt(""))); // 选中项的字体颜色
        } else {
            optionText.setTextColor(Color.BLACK); // 未选中时字体为黑色
        }
        return convertView;
    }

    // 根据账户类型返回显示的前缀
    public final String formatAccountType(String accountType) {
        // Null-safe and case-insensitive: a null type fails both contains checks and gets the
        // second prefix, and a type matching either marker gets the first.
        if ((accountType!= null)&& (accountType.toLowerCase().contains(StringDecryptor.decrypt(""))) || ((accountType!= null)&& accountType.toLowerCase().contains(StringDecryptor.decrypt("")))) {
            return StringDecryptor.decrypt("");
        } else {
            return StringDecryptor.decrypt("");
        }
    }

    /**
     * Forces the highlight index and redraws, so the open drop-down recolours right away.
     */
    public void setSelectedPosition(int position) {
        selectedPosition= position;
        notifyDataSetChanged();
    }
}
