package un.asybar.barcode.client.rules;
import java.awt.Font;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.PrintableDocument;
import so.kernel.core.PrintablePage;

import un.asybar.barcode.C_Barcode;

/**
 * Printable confirmation document: places labels on the page, works out item tax totals,
 * formats dates and numbers, and counts the pages and forms needed for the items.
 */
public class P_asysad extends PrintableDocument implements C_Barcode {
    static double                    pxl         = 28.38;        //1cm = 28.38pxl
    double                          vheight;
    double                          xfact;
    private Document              myDocument; 

    private JLabel page_addString(double x, double y, String vString, Font vFont, 
            PrintablePage pagex){
        JLabel          vLabel;
        vLabel = new JLabel(vString, SwingConstants.RIGHT);
        vheight = vLabel.getHeight()/pxl;
        vLabel.setFont(vFont);
        vLabel.setSize(vLabel.getPreferredSize().width, vLabel.getPreferredSize().height);
        
        // Widening factor from width/300: up to 0.12 becomes 0.13, 0.2 to below 0.4 becomes 0.15,
        // 0.4 and above becomes 0.10, anything else stays.
        xfact = vLabel.getWidth()/300.0;
        double yy = xfact;
        if (xfact<=0.12) xfact=0.13;
        if (xfact>=0.4)  xfact=0.10;  
        if (xfact>=0.2)  xfact=0.15;
        vLabel.setSize( 
                (int)(vLabel.getPreferredSize().width*(1+xfact)),
                vLabel.getPreferredSize().height);
        double xx = vLabel.getPreferredSize().width/pxl;
        // x is measured from the right edge of a 21 cm page, so a 2 cm label at x=2 starts at 17
        // cm.
        pagex.addComponent(Math.abs(21-x-xx), y, vLabel);
        return vLabel;
    } 
 
    /**
     * Sums the payable taxes of item i and the next two items, if they exist. Only lines with MOP
     * "1" count, and at most 8 distinct codes, kept in the order first met. Each row holds code,
     * total and "1"; unused rows stay as empty strings.
     */
    private String [][] calculateTotalOfItemTaxes(int i, KNumberedSubDataSet itm_sds) {
        DataSet [] itm = new DataSet[3];
        Vector     itmTaxes = new Vector();
        String [][] totalItemTaxes = new String [8][3];
        for (int j = 0; j <= 7; j++) {
            for (int k = 0; k <= 2; k++) {
                totalItemTaxes[j][k] = "" ;
            }
        }   
        itm [0] = itm_sds.getDocument(i);
        if (i+1<=itm_sds.countDocuments()) {
            itm [1] = itm_sds.getDocument(i+1);
        }else{
            itm [1] = null;
        }
        if (i+2<=itm_sds.countDocuments()) {
            itm [2] = itm_sds.getDocument(i+2);
        }else{
            itm [2] = null;
        }
        //get tax codes....
        for(int j = 0; j<=2 && itm[j]!=null;j++){
            KNumberedSubDataSet tax_sds = (KNumberedSubDataSet)(Object)itm[j].ds("TAX").ds("LIN");           
            for(int k=1;k<=8;k++){
                DataSet tax = (DataSet)tax_sds.getDocument(k);
                if (tax!=null){
                    String taxCod = tax.de("COD").getString("").trim();
                    String taxMop = tax.de("MOP").getString("").trim();
                    // The size limit keeps the codes within the 8 rows of the result.
                    if (!taxCod.equals("") && taxMop.equals("1") && !itmTaxes.contains(taxCod) && itmTaxes.size()<8){
                        itmTaxes.add(taxCod);
                    }                   
                }   
            }
        }
        //load tax amounts in string arrays....
        for(int j = 0; j<itmTaxes.size();j++){
            String taxCod = ((String)itmTaxes.elementAt(j));
            totalItemTaxes[j][0] = taxCod;
            BigDecimal totTaxAmt = new BigDecimal("0");
            for(int k = 0; k<=2;k++){
                if (itm[k]!=null) {
                    KNumberedSubDataSet tax_sds = (KNumberedSubDataSet)(Object)itm[k].ds("TAX").ds("LIN");           
                    for(int l=1;l<=8;l++){
                        DataSet tax = (DataSet)tax_sds.getDocument(l);
                        if (tax!=null && tax.de("COD").getString("").trim().equals(taxCod)
                                && tax.de("MOP").getString("").trim().equals("1")
                                    && !tax.de("AMT").getString("").trim().equals("")){
                            // BigDecimal keeps the amounts exact; a non-numeric AMT throws
                            // NumberFormatException.
                            totTaxAmt = totTaxAmt.add(new BigDecimal(tax.de("AMT").getString("").trim()));                    
                        }
                    }
                }
            }                   
            totalItemTaxes[j][1]=totTaxAmt.toString();
            totalItemTaxes[j][2]="1";            
        }           
        return totalItemTaxes;
    }

    private String formatDate(Date d) {
        String dte = null;
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        if (d != null) {
            System.out.println("date  before " + d);
            dte= formatter.format(d);
            System.out.println("date  before " + dte);
            return dte;
        }else
        return "";
    }

    private String formatTime(Date d) {
        String tim = null;
        DateFormat formatter = new SimpleDateFormat("HH:mm");
        if (d != null) {
            tim= formatter.format(d);
            return tim;
        }else
            return "";
    }
    
    private boolean odd(int i){
        // Integer division truncates toward zero, so negative odd numbers also give true.
        return 2*(i/2)!=i;
    }

    public int getNumberOfPages(Document document, java.awt.print.PageFormat pageFormat){
        document = myDocument ; 
        KNumberedSubDataSet itm_sds = (KNumberedSubDataSet) (Object) document.ds("ITM");
        int nbrItems = itm_sds.countDocuments();   
        if (nbrItems ==1) return 1;
        // The first page holds one item and each later page three, e.g. 7 items give ceil(6/3)+1 =
        // 3 pages.
        return (int) java.lang.Math.ceil((nbrItems-1.0)/3.0)+1; 
    } 

    public String getJobName (Document doc) {
        return "Confirmation";
    }

    public String formatNumericString(String inputStr, DecimalFormat df) { 
        String  outputStr = null;
        if ("".equals(inputStr)) return inputStr;
        double d = new Double(inputStr).doubleValue();
        outputStr = df.format(d);
        int n=outputStr.length();
        if (n < 15) {
            // Pads on the left to 15 characters so numbers line up on the right; longer results
            // stay as they are.
            outputStr = "               ".substring(n)+outputStr;
        }
        return outputStr;
    }
    
    public String formatNumericString2(String inputStr, DecimalFormat df) { 
        if ("".equals(inputStr)) return inputStr;
        return df.format(new Double(inputStr).doubleValue());
    }

    
    public static String limitLengthOfString(String s, int maxLengthOfLine) {
        String sTrimmed = s.trim();
        // Trims before cutting, so the limit counts only the inner text.
        if (sTrimmed.length() > maxLengthOfLine) {sTrimmed = sTrimmed.substring(0, maxLengthOfLine);}
        return sTrimmed;
    }

 // -- obtain the localized message for the given property --
    private static String lng(String property) {
        return IntlObj.createMessage("un.asybar", property);
    } 

  /**
     * Counts the items of the document to work out how many forms are needed.
     * @param doc
     * @return the number of forms, as a string
     */
   protected String calculateTotNbrFrm(Document doc){
        doc = myDocument ; 
        KNumberedSubDataSet itm_sds = (KNumberedSubDataSet) (Object) doc.ds("ITM");
        // Integer division gives the same counts as the page formula, e.g. 7 items give 8/3+1 = 3
        // forms.
        int nbrForms = (itm_sds.countDocuments()+1)/3+1;
        return new Integer(nbrForms).toString();
    }
}
