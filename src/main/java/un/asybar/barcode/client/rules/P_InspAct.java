/*
 * Prints a one-page customs inspection form for the document passed to the constructor.
 * preparePrintedDocument sizes the paper and creates a PrintablePage whose header comes from
 * SpecificHeaderAndFooter. It then writes label and value rows, plus dotted blanks for results,
 * notes and signatures, before appending the page. Rows share a cursor: each sits at baseLine +
 * interLine * lineNo centimetres, so the steps that increment lineNo must stay in order. Every
 * string goes through page_addString, which measures x leftward from a 21 cm edge, giving a
 * right-to-left layout.
 */
package un.asybar.barcode.client.rules;

import java.awt.Font;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.core.Document;
import so.kernel.core.PrintableDocument;
import so.kernel.core.PrintablePage;
import so.kernel.core.StandardHeaderAndFooter;
import so.swing.IconResourcer;
import so.swing.i18n.format.DateFormatProxy;

import un.asybar.barcode.C_Barcode;
import un.kernel.client.FormatDictionary;

public class P_InspAct extends PrintableDocument implements C_Barcode {

    /**
     * Divisor that turns a label's pixel width into the page's centimetre units in page_addString.
     */
    static double pxl=28.38;
    double vheight;
    double baseColumn=2.1;
    double xfact; // =w/300
    /**
     * Only the first line of a multi-line name is printed, cut to this many characters.
     */
    int maxLengthOfMemoLine = 35;
    private PrintablePage page;
    private double baseLine;
    private double interLine;
    private int pageNo = 1;
    private int lineNo;
    private String DecStr;
    private Font TimesNewRoman = new Font("Times New Roman", Font.PLAIN, 12);
    private Font TimesNewRoman14 = new Font("Times New Roman", Font.PLAIN, 14);
    private Font TimesNewRoman8 = new Font("Times New Roman", Font.PLAIN, 8);
    private Document myDocument;
    
    public P_InspAct(Document document) {
        myDocument = document;
    }
    
    /**
     * Builds the inspection form page for the current document.
     */
    public void preparePrintedDocument(Document document, PageFormat pageFormat) {
        // The argument is replaced by the constructor's document, so all fields and the header
        // come from myDocument.
        document = myDocument;
        
        ImageIcon icon = IconResourcer.getIcon("img/Customs_Logo.gif");
        
        DateFormat simpleDf = new SimpleDateFormat();
        String dateStr = simpleDf.format(new Date());

        String footerStr = DesktopMain.lng(DesktopMain.getString(lng("ApplicationName"))) + lng(" - Date ") + dateStr;

        pageNo = 1;
        
        int INCH = 72; // one inch is defined as being 72 points
        // Sheet of 576 by about 837 points, with the imageable area covering all of it, so no
        // margin is reserved.
        double LETTER_WIDTH = 8 * INCH; //width in points
        double LETTER_HEIGHT = 11.63 * INCH; //height in points
        
        //set Paper Size
        Paper paper = new Paper();
        paper.setSize(LETTER_WIDTH, LETTER_HEIGHT);
        paper.setImageableArea(
                0,
                0,
                LETTER_WIDTH,
                LETTER_HEIGHT);
        pageFormat.setPaper(paper);
        
        //header of current page
        
        page = new PrintablePage(pageFormat, lng("Person: ") + document.ds("DEC").ds("REF").de("YER").getString(""), icon, footerStr, pageNo, new SpecificHeaderAndFooter());
        
       
        // Switch to centimetres before any coordinates are given; the body origin then moves to
        // 4.5 cm, below the header divider drawn at 4.0 cm.
        page.setCmUnit();
        page.setY1(4.5);
        baseLine = 1.0;
        // Row n lands at 1.0 + 0.7 n cm, e.g. the Date row (n=0) at 1.0 and the Weight row (n=7)
        // at 5.9.
        interLine = 0.7;

        page.addBox(1.0, 0.0, 19.15, 23.0);
        baseColumn = page.getX2() - lng("Declarent No").length() / 4;
        
         lineNo = 0;
        
        // A label at x=2.0 ends 19.0 cm from the left; its value at x=6.0 ends at 15.0 cm, so
        // values sit left of their labels.
        page_addString(2.0, baseLine+interLine*lineNo, lng("Sad No"), TimesNewRoman14, page);
        // Reference shown as YER/SER/NBR joined with slashes, each part read with an empty
        // default.
        DecStr = document.ds("DEC").ds("REF").de("YER").getString("")+ "/" + document.ds("IDE").ds("REG").de("SER").getString("")
                + "/" + document.ds("IDE").ds("REG").de("NBR").getString("");
        page_addString(6.0, baseLine+interLine*lineNo, DecStr, TimesNewRoman, page);
        page_addString(10.0, baseLine+interLine*lineNo, lng("Date"), TimesNewRoman14, page);
        // A missing date prints as an empty string; otherwise the Date format from
        // FormatDictionary is applied.
        Object obj = document.ds("IDE").ds("REG").de("DAT").getContent();
        if(obj != null)
           obj =((DateFormatProxy)FormatDictionary.getInstance().getDateFormat("Date")).format((Date)obj); 
        else
            obj = "";
        page_addString(12.0, baseLine+interLine*lineNo, (String)obj, TimesNewRoman, page);
        lineNo++;
        
        page_addString(2.0, baseLine+interLine*lineNo, lng("Section Name :"), TimesNewRoman14, page);
        DecStr = document.ds("EXA").de("SEC").getString("").trim();
        page_addString(6.0, baseLine+interLine*lineNo, DecStr, TimesNewRoman, page);
        lineNo++;
       
        page_addString(2.0, baseLine+interLine*lineNo, lng("Exporter Name :"), TimesNewRoman14, page);
        // Names are split on newlines; an empty name yields no token and the value cell stays
        // blank.
        StringTokenizer st_exp = new StringTokenizer(document.ds("CMP").ds("EXP").de("NAM").getString("").trim(), "\n");
        if(st_exp.hasMoreTokens())
            page_addString(6.0, baseLine+interLine*lineNo, limitLengthOfString(st_exp.nextToken(),maxLengthOfMemoLine), TimesNewRoman, page);
        lineNo++;
        
        page_addString(2.0, baseLine+interLine*lineNo, lng("Consignee Name :"), TimesNewRoman14, page);
        st_exp = new StringTokenizer(document.ds("CMP").ds("CON").de("NAM").getString("").trim(), "\n");
        if(st_exp.hasMoreTokens())
            page_addString(6.0, baseLine+interLine*lineNo, limitLengthOfString(st_exp.nextToken(),maxLengthOfMemoLine), TimesNewRoman, page);

        lineNo++;
        
        page_addString(2.0, baseLine+interLine*lineNo, lng("Declarant Name :"), TimesNewRoman14, page);
        st_exp = new StringTokenizer(document.ds("DEC").de("NAM").getString("").trim(), "\n");
        if(st_exp.hasMoreTokens())
            page_addString(6.0, baseLine+interLine*lineNo, limitLengthOfString(st_exp.nextToken(),maxLengthOfMemoLine), TimesNewRoman, page);
        lineNo++;
        
        page_addString(2.0, baseLine+interLine*lineNo, lng("Number of Items:"), TimesNewRoman14, page);
        DecStr = document.ds("PTY").ds("NBR").de("ITM").getString("");
        page_addString(6.0, baseLine+interLine*lineNo, DecStr, TimesNewRoman, page);
        lineNo++;
        
        page_addString(2.0, baseLine+interLine*lineNo, lng("Number of Packages:"), TimesNewRoman14, page);
        DecStr = document.ds("PTY").ds("NBR").de("PCK").getString("");
        page_addString(6.0, baseLine+interLine*lineNo, DecStr, TimesNewRoman, page);
        lineNo++;
        
        page_addString(2.0, baseLine+interLine*lineNo, lng("Weight:"), TimesNewRoman14, page);
        DecStr = document.ds("VGS").ds("TOT").de("GRS").getString("");
        page_addString(6.0, baseLine+interLine*lineNo, DecStr, TimesNewRoman, page);
        lineNo++;
        
        page_addString(2.0, baseLine+interLine*lineNo, lng("Color :"), TimesNewRoman14, page);
        // Lanes are tested in the order red, yellow, blue, green, and only the first flag that is
        // present and equal to 1 is printed. The null check runs before getInt. With no flag set
        // the cell stays blank.
        if (document.ds("PTY").de("RED").getContent() != null && document.ds("PTY").de("RED").getInt()==1) {
            page_addString(6.0, baseLine+interLine*lineNo, lng("RED LANE"), TimesNewRoman14, page);
        }else
        if (document.ds("PTY").de("YEL").getContent() != null && document.ds("PTY").de("YEL").getInt()==1) {
            page_addString(6.0, baseLine+interLine*lineNo, lng("YELLOW LANE"), TimesNewRoman14, page);
        }else
        if (document.ds("PTY").de("BLU").getContent() != null && document.ds("PTY").de("BLU").getInt()==1) {
            page_addString(6.0, baseLine+interLine*lineNo, lng("BLUE LANE"), TimesNewRoman14, page);
        }else
        if (document.ds("PTY").de("GRE").getContent() != null && document.ds("PTY").de("GRE").getInt()==1) {
            page_addString(6.0, baseLine+interLine*lineNo, lng("GREEN LANE"), TimesNewRoman14, page);
        }
        lineNo++;
        
        
        page_addString(2.0, baseLine+interLine*lineNo, lng("Inspector Number:"), TimesNewRoman14, page);
        DecStr = document.ds("EXA").de("EXA").getString("");
        page_addString(6.0, baseLine+interLine*lineNo, DecStr, TimesNewRoman, page);
        System.out.println("lineno " + lineNo);
         // Same row as the inspector number, since that row did not advance lineNo; at x=20 the
         // dotted line ends 1 cm from the left edge.
         page_addString(13.0, baseLine + interLine * lineNo, lng("Decalrant Signeture:"), TimesNewRoman14, page);
        page_addString(20.0, baseLine + interLine * lineNo, ".....................................", TimesNewRoman8, page);
        
        // Dividers use fixed y values (8.0, 16.0, 18.0 cm) rather than lineNo, so they stay put if
        // rows shift.
        page.addHorizontalLine(1.0,8.0,19.15);
        
       
        // lineNo is 9 here, so with the extra 1.0 cm the heading lands at 8.3 cm, just under the
        // 8.0 divider; nine dotted rows follow at lineNo 10 to 18.
        page_addString(2.0, baseLine + interLine * lineNo + 1.0, lng("Inspectation Result"), TimesNewRoman14, page);
        for(int i=1;i<10;i++){ 
        lineNo++;
        page_addString(2.7, baseLine + interLine * lineNo + 1.0,
                "........................................................................................................................................................................", TimesNewRoman8, page);
 }
        
        lineNo++;
        // lineNo is 19, so the row is at 15.3 cm. Subtracting 5.0 and 4.0 places the two boxes and
        // their labels at 10.3 and 11.3 cm, inside the result area, while the inspector signature
        // stays at 15.3.
        page.addBox(5.0, baseLine+interLine*lineNo+1.0-5.0, 1.0, 0.5);
        page_addString(17.0, baseLine+interLine*lineNo+1.0-5.0, lng("Same"), TimesNewRoman14, page);
        page.addBox(5.0, baseLine+interLine*lineNo+1.0-4.0, 1.0, 0.5);
        page_addString(17.0, baseLine+interLine*lineNo+1.0-4.0, lng("not Same"), TimesNewRoman14, page);
        page_addString(13.0, baseLine + interLine * lineNo + 1.0, lng("sign of the inspector"), TimesNewRoman14, page);
        page_addString(20.0, baseLine + interLine * lineNo + 1.0, ".....................................", TimesNewRoman8, page);
        lineNo++;
        
        System.out.println("lineno " + lineNo);
        
        page.addHorizontalLine(1.0,16.0,19.15);
        
        lineNo++;
        // lineNo is 21 here, giving 16.7 cm, just below the 16.0 divider.
        page_addString(2.0, baseLine + interLine * lineNo + 1.0, lng("Rasas number"), TimesNewRoman14, page);
        page_addString(5.0, baseLine + interLine * lineNo + 1.0, ".........................................", TimesNewRoman8, page);

        lineNo++;
        System.out.println("lineno " + lineNo);
        
        page.addHorizontalLine(1.0,18.0,19.15);     
        // ---- Notes ---------
        lineNo++;
        
        // lineNo 23 puts Notes at 18.1 cm under the 18.0 divider. Two dotted rows follow, and the
        // signature sits at row 26 (20.2 cm).
        page_addString(2.0, baseLine + interLine * lineNo + 1.0, lng("Notes"), TimesNewRoman14, page);
        
        for (int i = 1; i < 3; i++) {
            lineNo++;
            page_addString(2.7, baseLine + interLine * lineNo + 1.0, ".....................................................................................................................................................................................", TimesNewRoman8, page);
        } 
        
        lineNo++;
        
       
        page_addString(15.0, baseLine + interLine * lineNo + 1.0, lng("sign"), TimesNewRoman14, page);
        
        page_addString(17.0, baseLine + interLine * lineNo + 1.0, ".........................................", TimesNewRoman8, page);
        
        // Adds the finished page to this printable document.
        append(page, pageFormat);
    }
    
    /**
     * Logs the document's human name and returns a constant job name, which PrintableHeightCheck
     * also uses as the header text of new pages.
     */
    public String getJobName(Document document) {
        System.out.println(" preparing the printed document "
            + document.getHumanName());
        return "test";
    }
    
    /**
     * Returns the number of pages of the printed document.
     */
    public int getNumberOfPages(Document document, PageFormat pageFormat) {
        // pageNo is 1 after preparePrintedDocument unless PrintableHeightCheck has since added
        // pages.
        document = myDocument;
        return pageNo;
    }
    
    /**
     * Header drawn on the inspection page: the title, a Center label, the office name from
     * IDE/CUO/NAM, the logo when one loaded, and a divider at 4.0 cm. It then moves the body
     * origin down 1 cm.
     */
    class SpecificHeaderAndFooter extends StandardHeaderAndFooter {
        public void addHeader(
            PrintablePage page,
            String headerStr,
            ImageIcon icon) {
            
            page.setCmUnit();
            
            page_addString(
                2.0,
                1.5, lng("Inspection Form"), 
                TimesNewRoman14,
                page);   
            
            page_addString(
                2.0,
                2.2, lng("Center"), 
                TimesNewRoman14,
                page);           
            
            page_addString(
                2.5,
                2.9,myDocument.ds("IDE").ds("CUO").de("NAM").getString(""),
                TimesNewRoman14,
                page);    
            
            if (icon != null){
                JLabel iconLabel = new JLabel(icon);
                iconLabel.setSize(icon.getIconWidth(), icon.getIconHeight());
                page.addComponent(7.0, 0.3, iconLabel);
            }
            
            page.addHorizontalLine(1.0, 4.0, 19.15, 2.0f, headerColor);
            
            page.setY1(page.getY1() + 1.0);
        }
    }
    
    /**
     * Starts a new page once the current row's y passes the printable height. The current page is
     * appended and pageNo grows. A page with the standard header then replaces it, with origin 5.0
     * cm, baseLine 0.0 and lineNo 0.
     */
    public void PrintableHeightCheck(PageFormat pageformat, Document document, ImageIcon icon, String footerStr) {
        document = myDocument;
        if (baseLine + interLine * lineNo > page.getPrintableHeight()) {
            append(page, pageformat);
            pageNo++;
            page =new PrintablePage(pageformat, getJobName(document), icon, footerStr, pageNo);
            page.setCmUnit();
            
            page.setY1(5.0);
            baseLine = 0.0;
            lineNo = 0;
        }
    }
    
    /**
     * Creates a right-aligned label in the given font, sizes it to its preferred size, then widens
     * it by xfact.
     */
    private JLabel page_addString(double x,double y,String str,Font font,PrintablePage pagina){
        JLabel lab = new JLabel(str,JLabel.RIGHT);
        vheight=lab.getHeight()/pxl; // higth of string
        lab.setFont(font);
        lab.setSize(lab.getPreferredSize().width, lab.getPreferredSize().height); 
        // xfact is the preferred width over 300, then clamped in order: up to 0.12 becomes 0.13,
        // 0.4 or more becomes 0.1, and 0.2 or more becomes 0.15. For example, 150 px gives 0.5
        // then 0.1, so the label grows to 165 px; 60 px gives 0.2 then 0.15, so it grows to 69 px.
        xfact=lab.getWidth()/300.0;
        if (xfact <= 0.12){xfact=0.13;}
        if (xfact >= 0.4){xfact=0.1;}
        if (xfact >= 0.2){xfact=0.15;}
        lab.setSize((int)((double)lab.getPreferredSize().width*(1.0+xfact)), lab.getPreferredSize().height);
        
        // Position uses the preferred width in cm: a 60 px label at x=2.0 has its left edge at 21
        // − 2.0 − 2.11 ≈ 16.89 cm. Math.abs turns a negative result, when x plus the width exceeds
        // 21, into a positive offset.
        double xx = lab.getPreferredSize().width/pxl;
        
        // positions are mirrored from the right edge of the page
        pagina.addComponent(Math.abs(21.0-x-xx),y ,lab);
        return lab;
    }
    
    /**
     * Trims first and then cuts to at most len characters, e.g. "  ABCDE " with len 3 gives "ABC".
     */
    public static String limitLengthOfString(String str,int len){
        String str1=str.trim();
        if(str1.length()>len)
            str1 = str1.substring(0,len);
        return str1;
    }
    
     public static String lng(String property){
        return IntlObj.createMessage ("un.asybar",property);
    }
}
