/*
 * Pull-parses an XML stream into ModelEntry objects. A root tag starts the list, each model tag
 * starts an entry, the text of its name and enter children fills it, and the closing model tag
 * appends it. Returns null when no root tag appears.
 */
package com.norvavan.base.modular;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * xml文件解析
 */
public class ModelXmlParser {

    public static List<ModelEntry> parseModels(InputStream inputStream) throws Exception {
        List<ModelEntry> mModelEntries = null;
        ModelEntry mModelEntry = null;
        int eventType;
        XmlPullParser mXmlPullParser = Xml.newPullParser();
        mXmlPullParser.setInput(inputStream, "utf-8");
        eventType = mXmlPullParser.getEventType();
        // Expects root containing model elements with name and enter children; a model tag before
        // root, or a name or enter tag before any model, throws NullPointerException.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("root".equals(mXmlPullParser.getName())) { //判断开始标签元素是否是root
                        mModelEntries = new ArrayList<>();
                    } else if ("model".equals(mXmlPullParser.getName())) {
                        mModelEntry = new ModelEntry();
                    } else if ("name".equals(mXmlPullParser.getName())) {
                        // nextText reads the element's text and leaves the parser on its end tag,
                        // which the following next() moves past.
                        mModelEntry.setName(mXmlPullParser.nextText());
                    } else if ("enter".equals(mXmlPullParser.getName())) {
                        mModelEntry.setEnter(mXmlPullParser.nextText());
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if ("model".equals(mXmlPullParser.getName())) {
                        mModelEntries.add(mModelEntry);
                    }
                    break;
            }
            eventType = mXmlPullParser.next();
        }
        return mModelEntries;
    }
}
