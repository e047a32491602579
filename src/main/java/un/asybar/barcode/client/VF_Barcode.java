/*
 * Single form of the barcode screen, named with a translated title and holding one VP_Barcode
 * page.
 */
package un.asybar.barcode.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

import un.asybar.barcode.C_Barcode;

public class VF_Barcode extends VisualForm implements C_Barcode {
  
    private static final long serialVersionUID=1L;
    
    public VF_Barcode(){
        super();
        setName(lng("Fast Customs Processing"));
    }  
    
    protected void initializePages(){
        addPage(new VP_Barcode());
    }
    
    /**
     * Returning false says the tab strip need not always show, which suits a form with one page.
     */
    public boolean isTabbedPaneAlwaysVisible(){
        return false;
    }
    
    /**
     * Translation facility. 
     */
    public static String lng(String property){
        return IntlObj.createMessage ("un.asybar", property);
    }

}
