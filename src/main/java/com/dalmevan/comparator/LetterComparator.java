/*
 * Orders SortContact objects by their section string. "#" sorts before every other section and "@"
 * after every other, and all other sections use natural String order.
 */
package com.dalmevan.comparator;

import com.dalmevan.SortContact;

import java.util.Comparator;

/**
 * 字母比较类，实现Comparator接口，对非字母分组（@、#）做特殊排序
 */
public class LetterComparator implements Comparator
{
    public int compare(Object arg0, Object arg1)
    {
        SortContact p1 = (SortContact) arg0;
        SortContact p2 = (SortContact) arg1;
        return compareLetters(p1, p2);
    }

    public int compareLetters(SortContact p1, SortContact p2)
    {
        if (p1.getSection().equals(p2.getSection()))
        {
            return 0;
        }
        // For example, "@" against "A" returns 1, and "A" against "#" also returns 1.
        if (p1.getSection().equals("@") || p2.getSection().equals("#"))
        {
            return 1;
        }
        else if (p1.getSection().equals("#") || p2.getSection().equals("@"))
        {
            return -1;
        }
        return p1.getSection().compareTo(p2.getSection());
    }
}
