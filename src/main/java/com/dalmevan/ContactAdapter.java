/*
 * Backs a contact ListView with a list sorted by LetterComparator, keeping the full list and a
 * possibly filtered list of shown rows. filter rebuilds the shown rows from the full list, and
 * notifyDataSetChanged re-sorts the shown rows before refreshing. Section lookups use each
 * contact's section letter, so getView can put a letter header above the first row of each group
 * and a side index can jump to it.
 */
package com.dalmevan;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalmevan.comparator.CharacterParser;
import com.dalmevan.comparator.LetterComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 手机字段A-Z排序adapter
 *
 */
public class ContactAdapter extends BaseAdapter implements SectionIndexer {

    private List<SortContact> displayList = null;
    private List<SortContact> allContacts = null;
    private Context context;
    private LetterComparator comparator;
    private CharacterParser characterParser;

    public ContactAdapter(Context context, List<SortContact> _contacts) {
        this.context = context;
        comparator = new LetterComparator();
        // Sorts the caller's list in place and keeps that same object in both fields, so later
        // changes the caller makes to it show up after notifyDataSetChanged.
        Collections.sort(_contacts, comparator);
        this.displayList = _contacts;
        this.allContacts = _contacts;
        characterParser = new CharacterParser();
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    public void filter(String filterStr) {
        displayList = new ArrayList<SortContact>();
        // Null or empty input restores the full list rather than matching nothing.
        if (TextUtils.isEmpty(filterStr)) {
            displayList = allContacts;
        } else {
            for (SortContact contact : allContacts) {
                String name = contact.getName();
                // Spaces are removed, so "138 0000" matches a search for "1380000".
                String phoneNum = contact.getPhoneNumber().replaceAll(" ", "");
                // A contact is added once if its name contains the text or its spelled-out name
                // starts with it, ignoring case; the phone tests run only when both name tests
                // fail.
                if (name.indexOf(filterStr) != -1 ||
                        characterParser.getSpelling(name).toLowerCase().startsWith(filterStr.toLowerCase())) {
                    displayList.add(contact);
                } else if (phoneNum.indexOf(filterStr) != -1 ||
                        characterParser.getSpelling(phoneNum).toLowerCase().startsWith(filterStr.toLowerCase())) {
                    displayList.add(contact);
                }
            }
        }
        // Calls the base refresh, which skips the re-sort; matches keep the order they have in
        // allContacts.
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        Collections.sort(displayList, comparator);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.displayList.size();
    }

    @Override
    public Object getItem(int position) {
        return displayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortContact contact = displayList.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.phoneView = (TextView) convertView.findViewById(R.id.phone_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The header shows only on the first row of its section: if rows 3 and 4 are both in "B",
        // row 3 shows "B" and row 4 hides its header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(contact.getSection());
        } else {
            viewHolder.catalogView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(this.displayList.get(position).getName());
        viewHolder.phoneView.setText(this.displayList.get(position).getPhoneNumber());
        return convertView;
    }

    final static class ViewHolder {
        TextView catalogView;
        TextView titleView;
        TextView phoneView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the section's first character, e.g. 66 for "B".
        return displayList.get(position).getSection().charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans for the first shown row whose upper-cased section starts with that char, and
        // returns -1 if no row does.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = displayList.get(i).getSection();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    private String getSectionLetter(String str) {
        String letter = str.trim().substring(0, 1).toUpperCase();
        if (!letter.matches("[A-Z]")) {
            letter = "#";
        }
        return letter;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
