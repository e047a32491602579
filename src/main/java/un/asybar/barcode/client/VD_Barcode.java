/*
 * Top-level visual document of the barcode screen: the constructor sets a translated title and
 * initializeForms registers one VF_Barcode form, whose page holds the fields. lng resolves text
 * keys in the un.asybar message set.
 */
package un.asybar.barcode.client;

import so.i18n.IntlObj;
import so.kernel.client.Zoomable;

import un.adtcommons.client.visual.KVisualDocument;
import un.asybar.barcode.C_Barcode;

/**
 * Visual document for fast customs processing; holds the barcode form.
 */
public class VD_Barcode extends KVisualDocument implements C_Barcode,Zoomable{

    private static final long serialVersionUID=1L;
    
    public VD_Barcode(){
        super ();
        setTitle(lng("Fast Customs Processing"));
    }  
    
    protected void initializeForms(){
        addForm (new VF_Barcode());
    }
    
    /**
     * Translation facility. 
     */
    public static String lng(String property){
        return IntlObj.createMessage ("un.asybar", property);
    }
 
    
    
}
