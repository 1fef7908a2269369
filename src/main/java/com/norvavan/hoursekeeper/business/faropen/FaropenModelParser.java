/*
 * Turns a faropen XML stream into a list of FaropenModel objects with one pass of an
 * XmlPullParser. A root start tag creates the list. A name start tag sets the current entity's
 * name from its text. Each model end tag appends the current entity and starts a fresh one.
 */
package com.norvavan.hoursekeeper.business.faropen;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 解析faropen-model.xml文件
 */
public class FaropenModelParser {

    public static List<FaropenModel> parse(InputStream isXml) throws Exception{
        // One entity is filled until a model end tag, so a name that appears between two model
        // elements is carried into the next model appended.
        FaropenModel entity = new FaropenModel();
        List<FaropenModel> infoList =null;

        XmlPullParser pullParser = Xml.newPullParser();

        pullParser.setInput(isXml, "utf-8");

        int eventType = pullParser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // 判断解析文档是否结束，如果没有结束，进入循环，如果结束，退出循环
            switch (eventType) {
                // 开始标签
                case XmlPullParser.START_TAG:
                    if ("root".equals(pullParser.getName())) {
                        infoList = new ArrayList<>();
                    }else if ("name".equals(pullParser.getName())) {
                        entity.setName(pullParser.nextText());
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if("model".equals(pullParser.getName())){
                        infoList.add(entity);
                        entity = new FaropenModel();
                    }
                    break;
                default:
                    break;
            }
            // 循环到下一节点
            eventType = pullParser.next();
        }

        return infoList;
    }

}
