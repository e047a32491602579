/*
 * Lays out the barcode entry page and binds its four fields to the document. Two choice lists sit
 * on IDE/TYP and IDE/OPR and offer the values stored in LST/TYP and LST/OPR, and two text fields
 * sit on IDE/BAR and IDE/INF. updateFacet lets a caller swap the operation choices after setup.
 * The elfFocusRequest overloads share fld_old, the last field given focus, and the one-argument
 * request uses it to steer focus back to the barcode field.
 */
package un.asybar.barcode.client;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;

import un.adtcommons.client.visual.AWVisualTemplate;
import un.asybar.barcode.C_Barcode;
import un.asybar.barcode.D_Barcode;

public class VP_Barcode extends  AWVisualTemplate implements C_Barcode{
    private static final long serialVersionUID=1L;
    private transient ElfField Fld_DocLst    = elfFieldPool.getElfField();
    private transient ElfField Fld_OpLst     = elfFieldPool.getElfField();
    private transient ElfField Fld_Barcode   = elfFieldPool.getElfField();
    private transient ElfField Fld_Inf       = elfFieldPool.getElfField();

    /**
     * Class constructor.
    **/
    public VP_Barcode() {
      // Template id asybar with a 600 by 180 panel, the same width as the title stripe drawn in
      // initVisualControls.
      super ("asybar",600,180);
      initVisualControlsI18n();
    } 
    
    /**
     * Initializes the visual controls of this visual presentation.
     * The methods add draw labels and fields in the panel.
    **/   
    public void initVisualControls()  {
        addTitleStripeAndFlag(0, 0, 600, 24, lng("Fast Customs Processing"));
        add (20, 50, 200, 20,lng ("Supported e-Documents"));
        add (300, 50, 200, 20,lng ("Supported Operations"));
        add (20, 120, 120, 20,lng ("Barcode"));
        add (20, 150, 120, 20,lng ("Additional Info"));
        add (20, 80, 200, 20,Fld_DocLst,lng ("Supported e-Documents"));
        add (300, 80, 300, 20,Fld_OpLst,lng ("Supported Operations"));
        add (150, 120, 450, 20,Fld_Barcode,lng ("Barcode"));
        add (150, 150, 450, 20,Fld_Inf,lng ("Additional Info"));
       
    }  
    
    /**
     * Initializes the facets for the visual components of this visual presentation.
     * This method can be used for popup or other similar configuration.
    **/ 
    public void initFacets(){
      D_Barcode doc      = (D_Barcode) getDocument();
      // The LST lists hold the allowed values; their content must be String arrays or these casts
      // fail.
      String [] doc_List = (String[])doc.ds("LST").de("TYP").getContent();
      String [] op_List  = (String[])doc.ds("LST").de("OPR").getContent( );
      addFacetChoice(Fld_DocLst, doc.ds("IDE").de("TYP"),doc_List);
      addFacetChoice(Fld_OpLst, doc.ds("IDE").de("OPR"),op_List);
      addFacetText(Fld_Barcode,  doc.ds("IDE").de("BAR"),"N60");
      addFacetText(Fld_Inf,  doc.ds("IDE").de("INF"),"X35");
    }
    
    public void updateFacet(String [] op_List){
        // The new list is wrapped in a one-element Object array to form the facet's parameter set.
        Fld_OpLst.getFacetObj().setParam(new Object[] {op_List});
    }
       
    public String getDocumentClass() {
        return D_Barcode.class.getName();
    }    
    
    public void initRules() {

    }  
    
    private ElfField fld_old = null;
    
    public void elfFocusRequest(ElfField field) {
        // If the field that last had focus holds an empty string, the request is redirected to the
        // barcode field. For example, leaving IDE/INF empty and tabbing to a list puts focus on
        // the barcode instead.
        if( fld_old!= null ){
            if( fld_old.getFacetObj().getDataField().getString("").equals(""))
                field = Fld_Barcode;
        }
        fld_old = field;
        super.elfFocusRequest(field);
    }
    
    public synchronized void elfFocusRequest(ElfField field, boolean mouseRequest) {
        // Mouse requests are never redirected; they only record the field.
        fld_old = field;
        super.elfFocusRequest(field,mouseRequest);
    }

    public static String lng(String property) {
        return IntlObj.createMessage ("un.asybar", property);
    }

}
