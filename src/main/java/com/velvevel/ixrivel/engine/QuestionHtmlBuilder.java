/*
 * Builds complete HTML pages for a web view that show a question, its options, or the explanations
 * for its answer. Each public builder puts its content under the same kind of head: the
 * question.css stylesheet, a viewport tag, a MathJax setup that reads text between $( and )$ as
 * inline TeX, and MathJax and jQuery loaded from the app's assets. Two private helpers give the
 * options letters from A onward, either as separate divs or as one run of text. toImageUrl turns a
 * relative image path into an absolute http address.
 */
package com.velvevel.ixrivel.engine;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class QuestionHtmlBuilder {

    /**
     * All three arguments must be non-null: StringUtils.replace returns null for null input, so
     * the trim check below would throw. Only the uppercase <P> and </P> tags are removed, because
     * the replace is case-sensitive, so a lowercase <p> stays in the text. Sections always appear
     * in the order analysis, teaching points, comment, whatever the argument order, and each
     * appears only if its text is not blank after trimming.
     */
    public static String buildAnswerHtml(String analysis, String comment, String teachingPoints){
        //去除P标签
        analysis = StringUtils.replace(analysis, "<P>", "");
        analysis = StringUtils.replace(analysis, "</P>", "");

        comment = StringUtils.replace(comment, "<P>", "");
        comment = StringUtils.replace(comment, "</P>", "");

        teachingPoints = StringUtils.replace(teachingPoints, "<P>", "");
        teachingPoints = StringUtils.replace(teachingPoints, "</P>", "");

        // Stays empty when all three texts are blank, and the page body then holds nothing
        // visible.
        String content = "";

        //解析
        if (analysis.trim().length() > 0) {
            // Each section is a header image from the app's assets followed by a content div, with
            // non-breaking spaces indenting the first line.
            content += "<img src=\"file:///android_asset/web_analysisd.png\" class=\"titleIMG\"/>" + "<div class=\"content\">" + "&nbsp;&nbsp;&nbsp" + analysis + "</div><br/><br/>";
        }
        //教学点
        if (teachingPoints.trim().length() > 0) {
            content += "<img src=\"file:///android_asset/web_explaind.png\" class=\"titleIMG\"/>" + "<div class=\"content\">" + "&nbsp;&nbsp;&nbsp" + teachingPoints + "</div><br/><br/>";
        }
        //点评
        if (comment.trim().length() > 0) {
            content += "<img src=\"file:///android_asset/web_commentd.png\" class=\"titleIMG\"/>" + "<div class=\"content\">" + "&nbsp;&nbsp;&nbsp" + comment + "</div><br/><br/>";
        }
        //构造html视图
        String html = "<html>" + "<head>" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/question.css\"/>";

        // The queued MathJax callback makes elements with class hide_div visible once typesetting
        // has run. It calls jQuery's $, which is defined by a script tag that comes later in this
        // head.
        html = html + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />" +
                "<meta name=\"viewport\" content=\"width=device-width\" />" +
                // mathjax 脚本设置
                "<script type=\"text/x-mathjax-config\">MathJax.Hub.Queue(function () {$(\".hide_div\").css(\"visibility\",\"visible\");});" +
                "MathJax.Hub.Config({" +
                "showProcessingMessages: false," + // 关闭js加载过程信息
                "messageStyle: \"none\"," + // 不显示信息
                "showMathMenu: false,showMathMenuMSIE: false," +
                "menuSettings: {" +
                "zoom: \"Click\"," + // 公式缩放触发方式 Click/Hover
                "zscale: \"200%\"," + // 公式缩放大小
                "font: \"Auto\"," + // 公式渲染的字体
                "context: \"MathJax\"," +
                "mpContext: false," +
                "mpMouse: false," +
                "texHints: true," +
                "semantics: false" +
                "}," +
                "extensions: [\"tex2jax.js\",\"MathZoom.js\"]," + // 加载的扩展
                "jax: [\"input/TeX\",\"output/HTML-CSS\"]," +
                "tex2jax: {" + // 用于识别MathJax公式的正则表达式
                "inlineMath: [[\"$(\",\")$\"]]" +
                "}" +
                "});" +
                "</script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/js/mathjs/MathJax.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery-1.11.3.min.js\"></script>" +
                "</head>" + "<body>" + content + "</div></body></html>";

        return html;
    }

    /**
     * Wraps the question in a qtext div. With options, the question is followed by a line break
     * and lettered option divs, and then <P> is removed and </P> becomes a line break across both
     * question and options. With null options the question keeps its P tags. An empty list yields
     * no divs, so the content is just the question followed by <br/>.
     */
    public static String buildQuestionHtml(String question, List<String> options){
        question = "<div class=\"qtext\">" + question + "</div>";
        String content = "";
        if(options != null){
            content = question + "<br/>" + formatOptionDivs(options);
            //去除P标签
            content = StringUtils.replace(content, "<P>", "");
            // Here </P> turns into a line break rather than being dropped as in buildAnswerHtml,
            // so paragraph ends in the question and options still start new lines.
            content = StringUtils.replace(content, "</P>", "<br/>");
        } else {
            content = question;
        }

        //构造html视图
        String html = "<html>" + "<head>" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/question.css\"/>";

        // Unlike the answer page, this viewport also sets target-densitydpi=device-dpi.
        html = html + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />" +
                "<meta name=\"viewport\" content=\"target-densitydpi=device-dpi, width=device-width\" />" +
                "<script type=\"text/x-mathjax-config\">MathJax.Hub.Queue(function () {$(\".hide_div\").css(\"visibility\",\"visible\");});" +
                "MathJax.Hub.Config({" +
                "showProcessingMessages: false," + // 关闭js加载过程信息
                "messageStyle: \"none\"," + // 不显示信息
                "showMathMenu: false," +
                "showMathMenuMSIE: false," +
                "menuSettings: {" +
                "zoom: \"Click\"," + // 公式缩放触发方式 Click/Hover
                "zscale: \"200%\"," + // 公式缩放大小
                "font: \"Auto\"," + // 公式渲染的字体
                "context: \"MathJax\"," +
                "mpContext: false," +
                "mpMouse: false," +
                "texHints: true," +
                "semantics: false" +
                "}," +
                "extensions: [\"tex2jax.js\",\"MathZoom.js\"]," + // 加载的扩展
                "jax: [\"input/TeX\",\"output/HTML-CSS\"]," +
                "tex2jax: {" + // 用于识别MathJax公式的正则表达式
                "inlineMath: [[\"$(\",\")$\"]]" +
                "}" +
                "});" +
                "</script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/js/mathjs/MathJax.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery-1.11.3.min.js\"></script>" +
                "</head>" + "<body>" +
                //题干
                "<div class=\"content\">" + content + "</div></div></body></html> ";

        return html;
    }

    /**
     * Unlike buildQuestionHtml, the stem is not wrapped in a div and the options are written as
     * one run of text by formatOptionLines. The page head is built first and the content is
     * appended after it.
     */
    public static String buildChoiceHtml(String stem, List<String> options){
        //构造html视图
        String html = "<html>" + "<head>" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/question.css\"/>";

        html = html + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />" +
                "<meta name=\"viewport\" content=\"target-densitydpi=device-dpi, width=device-width\" />" +
                // mathjax 脚本设置
                "<script type=\"text/x-mathjax-config\">MathJax.Hub.Queue(function () {$(\".hide_div\").css(\"visibility\",\"visible\");});" +
                "MathJax.Hub.Config({" +
                "showProcessingMessages: false," + // 关闭js加载过程信息
                "messageStyle: \"none\"," + // 不显示信息
                "showMathMenu: false," +
                "showMathMenuMSIE: false," +
                "menuSettings: {" +
                "zoom: \"Click\"," + // 公式缩放触发方式 Click/Hover
                "zscale: \"200%\"," + // 公式缩放大小
                "font: \"Auto\"," + // 公式渲染的字体
                "context: \"MathJax\"," +
                "mpContext: false," +
                "mpMouse: false," +
                "texHints: true," +
                "semantics: false" +
                "}," +
                "extensions: [\"tex2jax.js\",\"MathZoom.js\"]," + // 加载的扩展
                "jax: [\"input/TeX\",\"output/HTML-CSS\"]," +
                "tex2jax: {" + // 用于识别MathJax公式的正则表达式
                "inlineMath: [[\"$(\",\")$\"]]" +
                "}" +
                "});" +
                "</script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/js/mathjs/MathJax.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery-1.11.3.min.js\"></script>" +
                "</head>" + "<body>";

        String content = "";
        if(options != null){
            // Example: stem "Q" with options ["x","y"] gives "QA. xB. y<br/>", since no separator
            // is added between the stem and the first option. Only lists of one to four options
            // add anything, so five or more leave the stem alone.
            content = stem + formatOptionLines(options);
            //去除P标签
            content = StringUtils.replace(content, "<P>", "");
            // Option texts that end in </P> are separated by this step, because the helper puts no
            // break between them.
            content = StringUtils.replace(content, "</P>", "<br/>");
        } else {
            content = stem;
        }

        html += content +  "<br/></div></body></html> ";

        return html;
    }

    /**
     * Writes one div of class option per entry, lettered A to H in list order. Only counts from
     * one to eight are handled, so an empty list or one with more than eight entries returns an
     * empty string. Example: ["1","2","3"] gives three divs reading "A. 1", "B. 2" and "C. 3". A
     * null list would throw on size(), so callers check for null first.
     */
    private static String formatOptionDivs(List<String> options){
        StringBuffer sb = new StringBuffer();
        int count = options.size();
        if(count > 0) {
            if(count ==1){
                sb.append("<div class=\"option\">A. "+ options.get(0) +"</div>");
            } else if(count ==2){
                sb.append("<div class=\"option\">A. "+ options.get(0) +"</div>");
                sb.append("<div class=\"option\">B. "+ options.get(1) +"</div>");
            } else if(count ==3){
                sb.append("<div class=\"option\">A. "+ options.get(0) +"</div>");
                sb.append("<div class=\"option\">B. "+ options.get(1) +"</div>");
                sb.append("<div class=\"option\">C. "+ options.get(2) +"</div>");
            } else if(count ==4){
                sb.append("<div class=\"option\">A. "+ options.get(0) +"</div>");
                sb.append("<div class=\"option\">B. "+ options.get(1) +"</div>");
                sb.append("<div class=\"option\">C. "+ options.get(2) +"</div>");
                sb.append("<div class=\"option\">D. "+ options.get(3) +"</div>");
            } else if(count ==5){
                sb.append("<div class=\"option\">A. "+ options.get(0) +"</div>");
                sb.append("<div class=\"option\">B. "+ options.get(1) +"</div>");
                sb.append("<div class=\"option\">C. "+ options.get(2) +"</div>");
                sb.append("<div class=\"option\">D. "+ options.get(3) +"</div>");
                sb.append("<div class=\"option\">E. "+ options.get(4) +"</div>");
            } else if(count ==6){
                sb.append("<div class=\"option\">A. "+ options.get(0) +"</div>");
                sb.append("<div class=\"option\">B. "+ options.get(1) +"</div>");
                sb.append("<div class=\"option\">C. "+ options.get(2) +"</div>");
                sb.append("<div class=\"option\">D. "+ options.get(3) +"</div>");
                sb.append("<div class=\"option\">E. "+ options.get(4) +"</div>");
                sb.append("<div class=\"option\">F. "+ options.get(5) +"</div>");
            } else if(count ==7){
                sb.append("<div class=\"option\">A. "+ options.get(0) +"</div>");
                sb.append("<div class=\"option\">B. "+ options.get(1) +"</div>");
                sb.append("<div class=\"option\">C. "+ options.get(2) +"</div>");
                sb.append("<div class=\"option\">D. "+ options.get(3) +"</div>");
                sb.append("<div class=\"option\">E. "+ options.get(4) +"</div>");
                sb.append("<div class=\"option\">F. "+ options.get(5) +"</div>");
                sb.append("<div class=\"option\">G. "+ options.get(6) +"</div>");
            } else if(count ==8){
                sb.append("<div class=\"option\">A. "+ options.get(0) +"</div>");
                sb.append("<div class=\"option\">B. "+ options.get(1) +"</div>");
                sb.append("<div class=\"option\">C. "+ options.get(2) +"</div>");
                sb.append("<div class=\"option\">D. "+ options.get(3) +"</div>");
                sb.append("<div class=\"option\">E. "+ options.get(4) +"</div>");
                sb.append("<div class=\"option\">F. "+ options.get(5) +"</div>");
                sb.append("<div class=\"option\">G. "+ options.get(6) +"</div>");
                sb.append("<div class=\"option\">H. "+ options.get(7) +"</div>");
            }
        }
        return sb.toString();
    }

    /**
     * Joins the options with letter prefixes and puts nothing between them, adding a single <br/>
     * only after the last. For example, three options give "A. aB. bC. c<br/>". Counts above four,
     * and an empty list, return an empty string.
     */
    private static String formatOptionLines(List<String> options){
        StringBuffer sb = new StringBuffer();
        int count = options.size();
        if(count > 0) {
            if(count ==1){
                sb.append("A. "+ options.get(0)+"<br/>");
            } else if(count ==2){
                sb.append("A. "+ options.get(0));
                sb.append("B. "+ options.get(1) + "<br/>");
            } else if(count ==3){
                sb.append("A. "+ options.get(0));
                sb.append("B. "+ options.get(1));
                sb.append("C. "+ options.get(2) + "<br/>");
            } else if(count ==4){
                sb.append("A. "+ options.get(0));
                sb.append("B. "+ options.get(1));
                sb.append("C. "+ options.get(2));
                sb.append("D. "+ options.get(3) + "<br/>");
            }
        }
        return sb.toString();
    }

    /**
     * 图片URL，如果不是URL则创建URL地址
     */
    public static String toImageUrl(String src){
        // A null source gives an empty string rather than a URL.
        if(src == null) return "";

        String url = "";
        if(src.startsWith("http://") || src.startsWith("https://")){
            url = src;
        } else {
            // A slash is added only when the path does not already start with one, so "a.png" and
            // "/a.png" both end up as "/a.png" on the host. An empty source gives the host
            // followed by "/".
            url = "http://img.cdn.example" + (src.startsWith("/") ? "" : "/") + src;
        }
        return url;
    }

}
