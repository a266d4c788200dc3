package com.dravibex.v.net.DownLoadUtils;

import androidx.annotation.Nullable;

import com.arialyy.aria.core.download.M3U8Entity;
import com.arialyy.aria.core.processor.IBandWidthUrlConverter;
import com.arialyy.aria.core.processor.IKeyUrlConverter;
import com.arialyy.aria.core.processor.ITsMergeHandler;
import com.arialyy.aria.core.processor.IVodTsUrlConverter;

import java.net.URI;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class M3u8Interface implements ITsMergeHandler, IVodTsUrlConverter, IBandWidthUrlConverter, IKeyUrlConverter {
    /**
     * Returns the index just before the index-th "/"; with fewer slashes than index, start()
     * throws because the last find failed.
     */
    private int getCharacterPosition(String string,int index){
        //这里是获取"/"符号的位置
        Matcher slashMatcher = Pattern.compile("/").matcher(string);
        int slashCount = 0;
        while(slashMatcher.find()) {
            slashCount++;
            /*"/"符号第index次出现时停止*/
            if(slashCount == index){
                break;
            }
        }
        return slashMatcher.start() - 1;
    }
    /**
     * VOD m3u8链接 ts转换
     *
     * @param m3u8Url m3u8链接地址
     * @param tsUrls  ts文件链接
     */
    @Override
    public List<String> convert(String m3u8Url, List<String> tsUrls) {
        // Only the first entry is checked; if it is absolute the whole list is returned unchanged.
        if (tsUrls.get(0).startsWith("http")) {
            return tsUrls;
        }
        // Relative paths resolve against the m3u8 link: "/" from the server root, ".." to the parent.
        for (int i = 0, size = tsUrls.size(); i < size; i++) {
            String url = tsUrls.get(i);
            if (!url.startsWith("http")) {
                url = URI.create(m3u8Url).resolve(url).toString();
                tsUrls.set(i, url);
            }
        }
        return tsUrls;
    }

    /**
     * 自定义合并ts文件
     *
     * @param entity M3U8 实体文件
     * @param tsPath ts切片文件列表
     * @return 总是返回true
     */
    @Override
    public boolean merge(@Nullable M3U8Entity entity, List<String> tsPath) {
        for (int i=0, size = tsPath.size(); i<size; i++) {
            String url = tsPath.get(i);
            // Each ts path is rewritten in place to a URL on local port 8081; returning true
            // reports the merge as done.
            tsPath.set(i, String.format("http://127.0.0.1:%d%s", 8081, url));
        }
        return true;
    }

    /**
     * m3u8中嵌套其它子m3u8链接ts转换
     *
     * @param m3u8Url         m3u8访问链接
     * @param bandWidthBeanUrl BandWidthBean中url字段内容
     */
    @Override
    public String convert(String m3u8Url, String bandWidthBeanUrl) {
        return URI.create(m3u8Url).resolve(bandWidthBeanUrl).toString();
    }

    /**
     * VOD m3u8 Key url转换
     *
     * @param m3u8Url   m3u8链接地址
     * @param keyRawUrl key的描述
     * @param keyUrl    key链接地址
     */
    @Override
    public String convert(String m3u8Url, String keyRawUrl, String keyUrl) {
        // A relative key URL resolves against the m3u8 link, as the ts paths do.
        if (keyUrl.startsWith("http")) {
            return keyUrl;
        }
        return URI.create(m3u8Url).resolve(keyUrl).toString();
    }
}
