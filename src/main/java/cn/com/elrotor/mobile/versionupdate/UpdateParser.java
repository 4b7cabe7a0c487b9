/*
 * Reads the check reply as XML into an UpdateInfo. Every update element overwrites the same
 * UpdateInfo, so the last one wins; with none, UpdateInfo's defaults remain. Each of the seven
 * child tags must exist and hold a text child. A missing tag or an empty element throws inside the
 * loop and, like malformed XML, makes the method return null.
 */
package cn.com.elrotor.mobile.versionupdate;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XML文件解析类
 */
public class UpdateParser {
    /**
     * 解析XML
     */
    public static UpdateInfo parseUpdateInfo(InputStream inStream) {
        try {
            UpdateInfo info = new UpdateInfo();
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 不加载外部实体
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            Document document = builder.parse(inStream);
            // Searches the whole document, so update elements at any depth count, not only at the
            // root.
            NodeList nodeList = document.getElementsByTagName("update");
            for (int i = 0; i < nodeList.getLength(); i++) {
                Element element = (Element) nodeList.item(i);
                info.setName(element.getElementsByTagName("name")
                        .item(0)
                        .getFirstChild()
                        .getNodeValue());
                info.setVersionCode(element.getElementsByTagName("versionCode")
                        .item(0)
                        .getFirstChild()
                        .getNodeValue());
                info.setVersionName(element.getElementsByTagName("versionName")
                        .item(0)
                        .getFirstChild()
                        .getNodeValue());
                info.setUrl(element.getElementsByTagName("url")
                        .item(0)
                        .getFirstChild()
                        .getNodeValue());
                info.setDescription(element.getElementsByTagName("description")
                        .item(0)
                        .getFirstChild()
                        .getNodeValue());
                // contentLength must be a decimal long; other text throws NumberFormatException,
                // caught below, and the result becomes null.
                info.setContentLength(Long.parseLong(element.getElementsByTagName("contentLength")
                        .item(0)
                        .getFirstChild()
                        .getNodeValue()));
                // md5 统一转小写处理
                info.setMd5(element.getElementsByTagName("md5")
                        .item(0)
                        .getFirstChild()
                        .getNodeValue()
                        .toLowerCase());
            }
            return info;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after every caught exception; malformed XML raises SAXException and arrives here
        // without a printed stack trace.
        return null;
    }
}
