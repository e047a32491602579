package un.asybar.barcode;

/**
 * Constants shared by every class of the barcode screen: the supported documents and, per
 * document, the operations that can be done by barcode.
 */
public interface C_Barcode {

    /**
     * One row per supported document: binder name, display name, domain. The row order selects
     * the server read event in R_ViewDocument (1032, 1029, 1030, 1031).
     */
    String[][] DocumentsName = {
        {"un.asybrk B_Exit_Note_Detail", "Exit Note", "un.asybrk"},
        {"un.asyman B_Bol", "Bill of Lading", "un.asyman"},
        {"un.asybrk B_asysad", "Declaration", "un.asybrk"},
        {"un.nattrs B_T1", "Transit T1", "un.nattrs"}
    };

    /**
     * Operation rows: operation name, operation class, allowed statuses (comma separated),
     * autofinish ("false" starts the operation interactively).
     */
    String[][] ExitNoteOperations = {
        {"Direct Conform from Registered", "OC_Conform", "Registered", "true"},
        {"Direct Conform from Goods Arrived", "OC_Conform", "Goods Arrived", "true"}
    };

    String[][] BlOperations = {
        {"Validate Degroupage", "OC_Degroupage", "Registered", "true"},
        {"Manual discharge", "OC_Discharge", "Registered, Arrived", "true"}
    };

    String[][] DeclarationOperations = {
        {"Assess Registered (direct)", "OC_Assess", "Registered", "true"},
        {"Assess from selected standby", "OC_AssessStandby", "Selected", "true"},
        {"Assess Registered", "OC_Assess", "Registered", "false"}
    };

    String[][] T1Operations = {
        {"Direct Arrival from Registered", "OC_Arrival", "Registered", "true"}
    };
}
