/*
 * Builds the printed pages of a customs declaration. preparePrintedDocument lays out page 1 row by
 * row: the header, the parties, transport, finance, the first item, its tax lines, the selectivity
 * lane and a barcode. It then adds one page for each further group of three items, with their tax
 * blocks and a per-page tax total. Every text goes through page_addString, which places a
 * right-aligned label whose right end sits 21 cm minus the given x from the left, so string
 * offsets count from the right edge, while boxes and rules use plain left-based centimetres. The
 * row cursor lineNo, the column origin baseColumn and the other layout fields are instance state,
 * reset at the start of each run and changed as rows are emitted, so the order of the statements
 * is the layout. getNumberOfPages and calculateTotNbrFrm derive the page and form counts from the
 * stored document's item count, using the same grouping of three.
 */
package un.asybar.barcode.client.rules;

import java.awt.Color;
import java.awt.Font;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.PrintableDocument;
import so.kernel.core.PrintablePage;
import so.swing.IconResourcer;
import so.swing.KBarCode;

import un.asybar.barcode.C_Barcode;
import un.globalConfig.util.GlobalConfigUtilities;
import un.kernel.client.FormatDictionary;

/*
 * Printed customs declaration with a barcode. The first page holds the
 * declaration header and the first item; every following page holds up to
 * three further items and their tax lines.
 */
public class P_asysad extends PrintableDocument implements C_Barcode
{

	/**
	 * Divisor that turns a Swing label's pixel size into the centimetre units the page uses after
	 * setCmUnit; page_addString divides label widths by it. It is static, so all instances share
	 * it, and preparePrintedDocument assigns it again at the start of every run.
	 */
	static double pxl = 28.38;

	double vheight;
	/**
	 * Label fonts. largeFont carries the registration series and number, the selectivity lane,
	 * examiner, section and other-administration text. smallestFont is used for a few long
	 * captions such as the net-mass heading and one box-10 caption, and verySmallFont for
	 * everything else.
	 */
	Font largeFont = new Font("Times New Roman", Font.PLAIN, 14);
	Font verySmallFont = new Font("Times New Roman", Font.PLAIN, 9);
	Font smallestFont = new Font("Times New Roman", Font.PLAIN, 7);
	/**
	 * Row cursor. A row's vertical position is baseLine + interLine * lineNo centimetres, so row 4
	 * lands at 0.3 + 0.4 * 4 = 1.9 cm, and the heading rows 2 and 3 above it sit at 1.1 and 1.5
	 * cm. Each lineNo++ in preparePrintedDocument moves every later string and rule down by 0.4
	 * cm.
	 */
	int lineNo = 4;
	/**
	 * Column origin added to each string's x. Because page_addString measures x from the right
	 * edge of a 21 cm page, a larger value moves text to the left. The third tax block of each
	 * item page adds 8.625 to it, and the next page's setup puts it back to 2.1.
	 */
	double baseColumn = 2.1;
	double baseLine = 0.3;
	double interLine = 0.4;
	/**
	 * Page counter; starts at 1 for the first page and goes up once for each item page built in
	 * the loop.
	 */
	int pageNo = 1;
	/**
	 * Width stretch chosen for each label inside page_addString; it is kept as a field, but each
	 * call sets it before using it.
	 */
	double xfact;

	/**
	 * Barcode component placed at the bottom of page 1 and rebuilt on every run. Being transient,
	 * it is left out when the object goes through Java serialization.
	 */
	private transient KBarCode barCode = null;

	/**
	 * Declaration whose data is printed. preparePrintedDocument, getNumberOfPages and
	 * calculateTotNbrFrm read from this document and ignore the Document argument they are handed.
	 */
	private Document myDocument;

	/**
	 * Items the pages are built from, cast to KNumberedSubDataSet before use, so it must be one.
	 * Its count drives the item-page loop, while getNumberOfPages and calculateTotNbrFrm count ITM
	 * of myDocument; the page count and the form numbers agree with the pages built only when this
	 * is that same set.
	 */
	private DataSet ds_itm;

	/**
	 * Only stores its arguments; all layout work happens later, in preparePrintedDocument.
	 */
	public P_asysad(Document doc, DataSet ds_itm)
	{
		this.myDocument = doc;
		this.ds_itm = ds_itm;
	}

	/**
	 * Builds every page and hands each one, in order, to the inherited append. Page 1 is laid out
	 * row by row, with lineNo advanced between rows. Each later page repeats a short header, then
	 * three item blocks of 14 rows, then the tax blocks of those items and a total of their taxes
	 * paid in mode 1.
	 */
	public void preparePrintedDocument(Document doc, PageFormat pageFormat)
	{
		// The parameter is overwritten, so every value below comes from the stored document
		// whatever the caller passes in.
		doc = myDocument;

		// Character caps applied with limitLengthOfString: 35 for party name and address lines, 70
		// for financial names and goods descriptions. A longer line is cut, not wrapped onto the
		// next row.
		int maxLengthOfMemoLine = 35;
		int maxLengthOfTarifLine = 70;

		// The layout fields are instance state left at their final values by the previous run, for
		// example lineNo at row 71 and baseColumn at 10.725 after an item page. Resetting them
		// here makes every run start at the top of page 1 with the default column; without this a
		// second print would begin halfway down the sheet.
		pxl = 28.38;

		lineNo = 4;
		baseColumn = 2.1;
		baseLine = 0.3;
		interLine = 0.4;
		pageNo = 1;

		// A new KBarCode is built on every call, so a repeated print uses the current IDE.BAR
		// value. The barcode value comes from IDE.BAR, read with an empty-string default. The
		// colours are set explicitly to black on white. The component is placed near the bottom of
		// page 1, at 11.0 × 1.7 cm.
		this.barCode = new KBarCode(13, "", true, false, 'C', '1', 1.1, 0.5,
				0.1, 11.0, 2.0, doc.ds("IDE").de("BAR").getString(""));
		this.barCode.setBarCodeForeground(Color.black);
		this.barCode.setBarCodeBackground(Color.white);

		// Thickness handed to every horizontal rule on every page.
		int lineThickness = 1;
		IconResourcer.getIcon("img/AR_VP_Gsg.png");

		// Numeric formats fetched by name from FormatDictionary, each used through
		// formatNumericString for one kind of value. Taxes is for tax rates, NMU for most amounts,
		// tax bases and values, FMU for the invoice and CIF amounts, RAT for the exchange rate and
		// the adjustment, WGT and NETMASS for gross and net mass, and SUP for supplementary
		// quantities.
		DecimalFormat taxesFormat = FormatDictionary.getInstance()
				.getNumericFormat("Taxes");
		DecimalFormat nmuFormat = FormatDictionary.getInstance()
				.getNumericFormat("NMU");
		DecimalFormat fmuFormat = FormatDictionary.getInstance()
				.getNumericFormat("FMU");
		DecimalFormat ratFormat = FormatDictionary.getInstance()
				.getNumericFormat("RAT");
		DecimalFormat grsMassFormat = FormatDictionary.getInstance()
				.getNumericFormat("WGT");
		DecimalFormat netMassFormat = FormatDictionary.getInstance()
				.getNumericFormat("NETMASS");
		DecimalFormat supFormat = FormatDictionary.getInstance()
				.getNumericFormat("SUP");

		// A4 paper size in points
		final int INCH = 72;
		// Sheet size in points: 8.27 * 72 = 595.44 wide and 11.69 * 72 = 841.68 high, which is an
		// A4 sheet despite the LETTER names.
		final double LETTER_WIDTH = 8.27 * INCH;
		final double LETTER_HEIGHT = 11.69 * INCH;
		Paper paper = new Paper();
		paper.setSize(LETTER_WIDTH, LETTER_HEIGHT);
		// The imageable area covers the whole sheet with no margins, so page coordinates start at
		// the paper's edge.
		paper.setImageableArea(0.0, 0.0, LETTER_WIDTH, LETTER_HEIGHT);
		// pageFormat is changed in place; every PrintablePage created below, on page 1 and in the
		// item loop, is built from this same object.
		pageFormat.setPaper(paper);

		// PRINT FIRST PAGE
		PrintablePage page = new PrintablePage(pageFormat);

		// From here on positions and sizes are in centimetres. Boxes and rules take x from the
		// left edge, while page_addString turns a string's x into a distance from the right edge.
		page.setCmUnit();

		// Outline boxes of the header area. With lineNo at 4, the first starts at 0.3 + 0.4 * 5 =
		// 2.3 cm and the second at 1.9 cm; their x values count from the left, unlike those of the
		// strings.
		page.addBox(10.0, baseLine + interLine * (lineNo + 1), 10.0, 9.6);
		page.addBox(1.25, baseLine + interLine * (lineNo + 0), 8.75, 10.0);

		// Exporter codes are cut to 17 characters before printing.
		int ExpCodeLength = 17;
		String ExpCode;

		// Fixed Arabic heading lines, printed as written without lng, on rows 2, 3 and 4, that is
		// at 1.1, 1.5 and 1.9 cm.
		page_addString(baseColumn + 0.5, baseLine + interLine * (lineNo - 2),
				"المملكة الاردنية الهاشمية", verySmallFont, page);
		page_addString(baseColumn + 0.5, baseLine + interLine * (lineNo - 1),
				"وزارة المالية - الجمارك الاردنية", verySmallFont, page);
		page_addString(baseColumn + 0.7, baseLine + interLine * lineNo,
				"النظام الجمركي المحوسب - الاسيكودا العالمي", verySmallFont, page);

		page.addVerticalLine(6.7, baseLine + interLine * (lineNo + 0), 2.0);

		// Customs office code
		page_addString(baseColumn + 13.5, baseLine + interLine * lineNo,
				lng("Customs Office"), verySmallFont, page);

		int CustomsOfficeCodeLength = 5;
		String CustomsOfficeCode;
		// Read with an empty default, upper-cased and kept, because every item page repeats it in
		// its own header.
		CustomsOfficeCode = doc.ds("IDE").ds("CUO").de("COD").getString("")
				.toUpperCase();

		page_addString(baseColumn + 15.5, baseLine + interLine * lineNo,
				limitLengthOfString(CustomsOfficeCode, CustomsOfficeCodeLength),
				verySmallFont, page);

		// The whole text, internal spaces included, is the key passed to lng, so changing the
		// spacing changes which localized message is found.
		page_addString(baseColumn + 9.5, baseLine + interLine * lineNo,
				lng("1             DECLARATION"), verySmallFont, page);

		// Exporter
		lineNo++;
		// Long vertical rule from row 5 (2.3 cm) running 22.7 cm down, to 25.0 cm.
		page.addVerticalLine(18.75, baseLine + interLine * lineNo, 22.7);

		page_addString(baseColumn + 0.6, baseLine + interLine * lineNo,
				lng("2 Exporter"), verySmallFont, page);
		page_addString(baseColumn + 3.0, baseLine + interLine * lineNo,
				lng("No."), verySmallFont, page);

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpExpCod.EX"))) {
			ExpCode = "XXXXXXXXXXXXXXXXX";
		} else {
			// The stored exporter code is upper-cased before the 17-character cut.
			ExpCode = doc.ds("CMP").ds("EXP").de("COD").getString("").toUpperCase();
		}
		page_addString(baseColumn + 4.5, baseLine + interLine * lineNo,
				limitLengthOfString(ExpCode, ExpCodeLength), verySmallFont, page);

		// Customs office name
		page_addString(baseColumn + 13.6, baseLine + interLine * lineNo,
				doc.ds("IDE").ds("CUO").de("NAM").getString("").trim(), verySmallFont, page);

		lineNo++;
		page.addVerticalLine(8.3, baseLine + interLine * lineNo, 2.0);
		// Short divider between the declaration-type parts printed on this row.
		page.addVerticalLine(9.0, baseLine + interLine * lineNo, 0.38);

		// The three IDE.TYP parts sit in adjacent cells; each is trimmed and printed as stored,
		// without masking.
		page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
				doc.ds("IDE").ds("TYP").de("SAD").getString("").trim(), verySmallFont, page);
		page_addString(baseColumn + 10.2, baseLine + interLine * lineNo,
				doc.ds("IDE").ds("TYP").de("PRC").getString("").trim(), verySmallFont, page);
		page_addString(baseColumn + 10.7, baseLine + interLine * lineNo,
				doc.ds("IDE").ds("TYP").de("TRS").getString("").trim(), verySmallFont, page);

		// Customs Reference
		page_addString(baseColumn + 13.4, baseLine + interLine * lineNo,
				lng("Customs Reference"), verySmallFont, page);

		// Exporter name, one line at a time
		StringTokenizer st_exp = new StringTokenizer(doc.ds("CMP").ds("EXP").de("NAM").getString("").trim(), "\n");
		// st_exp splits the exporter name on newlines. The six exporter rows that follow (rows 6
		// to 11) each take the next token, cut to 35 characters; once the tokens run out the
		// remaining rows stay blank, and lines beyond the sixth never print. StringTokenizer skips
		// empty tokens, so blank lines in the stored name vanish. Masking here checks imports
		// only, with property CmpExpNam.IM, and prints filler on every row whatever the stored
		// name holds.
		if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpExpNam.IM"))) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					"XXXX", verySmallFont, page);
		} else if (st_exp.hasMoreTokens()) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					limitLengthOfString(st_exp.nextToken(), maxLengthOfMemoLine), verySmallFont, page);
		}

		// Forms
		lineNo++;
		page.addHorizontalLine(6.7, baseLine + interLine * lineNo, 3.25, lineThickness);

		// Registration series and number use the larger font; the registration date beside them
		// goes through formatDate.
		page_addString(baseColumn + 12.5, baseLine + interLine * lineNo,
				doc.ds("IDE").ds("REG").de("SER").getString("").trim(), largeFont, page);
		page_addString(baseColumn + 13.2, baseLine + interLine * lineNo,
				doc.ds("IDE").ds("REG").de("NBR").getString("").trim(), largeFont, page);
		// getContent is cast to Date, so the element must hold a Date or nothing; when it is null
		// formatDate returns an empty string and the cell stays blank.
		page_addString(baseColumn + 16.0, baseLine + interLine * lineNo,
				formatDate((Date) doc.ds("IDE").ds("REG").de("DAT").getContent()), verySmallFont, page);

		page_addString(baseColumn + 9.5, baseLine + interLine * lineNo,
				lng("3 Forms"), verySmallFont, page);
		page_addString(baseColumn + 10.75, baseLine + interLine * lineNo,
				lng("4 Load List"), verySmallFont, page);

		// Second exporter row: st_exp is shared across rows, so this takes the token after the one
		// printed on row 6.
		if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpExpNam.IM"))) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					"XXXXX", verySmallFont, page);
		} else if (st_exp.hasMoreTokens()) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					limitLengthOfString(st_exp.nextToken(), maxLengthOfMemoLine), verySmallFont, page);
		}

		lineNo++;
		page.addVerticalLine(9.1, baseLine + interLine * lineNo, 0.35);

		// This page is form 1 of the total printed beside it.
		page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
				"1", verySmallFont, page);
		// The total comes from the stored document's item count: with 5 items, (5 + 1) / 3 + 1 = 3
		// forms, page 1 plus two item pages.
		page_addString(baseColumn + 10.0, baseLine + interLine * lineNo,
				calculateTotNbrFrm(doc), verySmallFont, page);

		// Load list number
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.PtyNbrLdl.EX"))) {
			// Load list number, masked separately for each direction; any other flow prints the
			// stored PTY.NBR.LDL.
			page_addString(baseColumn + 10.8, baseLine + interLine * lineNo,
					"XXXXX", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.PtyNbrLdl.IM"))) {
			page_addString(baseColumn + 10.8, baseLine + interLine * lineNo,
					"XXXXX", verySmallFont, page);
		} else {
			page_addString(baseColumn + 10.8, baseLine + interLine * lineNo,
					doc.ds("PTY").ds("NBR").de("LDL").getString("").trim(), verySmallFont, page);
		}

		// Manifest
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.IdeMan.EX"))) {
			// The manifest caption prints in all three branches; only the value after it changes
			// between filler and IDE.MAN.
			page_addString(baseColumn + 12.5, baseLine + interLine * lineNo,
					lng("Manifest: "), verySmallFont, page);
			page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
					"XXXXX", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.IdeMan.IM"))) {
			page_addString(baseColumn + 12.5, baseLine + interLine * lineNo,
					lng("Manifest: "), verySmallFont, page);
			page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
					"XXXXX", verySmallFont, page);
		} else {
			page_addString(baseColumn + 12.5, baseLine + interLine * lineNo,
					lng("Manifest: "), verySmallFont, page);
			page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
					doc.ds("IDE").de("MAN").getString("").trim(), verySmallFont, page);
		}

		if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpExpNam.IM"))) {
			// Third exporter row; under import masking each row prints its filler no matter how
			// many lines the stored name has.
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					"XX", verySmallFont, page);
		} else if (st_exp.hasMoreTokens()) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					limitLengthOfString(st_exp.nextToken(), maxLengthOfMemoLine), verySmallFont, page);
		}

		lineNo++;
		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 8.75, lineThickness);
		page.addVerticalLine(5.5, baseLine + interLine * lineNo, 0.8);

		page_addString(baseColumn + 9.5, baseLine + interLine * lineNo,
				lng("5 Items"), verySmallFont, page);
		page_addString(baseColumn + 11.0, baseLine + interLine * lineNo,
				lng("6 Nbr packages"), verySmallFont, page);
		page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
				lng("7 Reference number"), verySmallFont, page);

		if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpExpNam.IM"))) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX", verySmallFont, page);
		} else if (st_exp.hasMoreTokens()) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					limitLengthOfString(st_exp.nextToken(), maxLengthOfMemoLine), verySmallFont, page);
		}

		lineNo++;

		// Item count as stored in PTY.NBR.ITM, not counted from the item set.
		page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
				doc.ds("PTY").ds("NBR").de("ITM").getString("").trim(), verySmallFont, page);

		// ItmPckNbr masks both this declaration-wide package count and each item's package number
		// further down, so one setting hides both.
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckNbr.EX"))) {
			page_addString(baseColumn + 10.8, baseLine + interLine * lineNo,
					"XXXXX", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckNbr.IM"))) {
			page_addString(baseColumn + 10.8, baseLine + interLine * lineNo,
					"XXXXX", verySmallFont, page);
		} else {
			page_addString(baseColumn + 10.8, baseLine + interLine * lineNo,
					doc.ds("PTY").ds("NBR").de("PCK").getString("").trim(), verySmallFont, page);
		}

		// ref.year
		page_addString(baseColumn + 14.8, baseLine + interLine * lineNo,
				doc.ds("DEC").ds("REF").de("YER").getString("").trim(), verySmallFont, page);

		// ref.nbr
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.DecRefNbr.EX"))) {
			// Reference number, masked per direction; the reference year printed before it on row
			// 10 is never masked.
			page_addString(baseColumn + 16.0, baseLine + interLine * lineNo,
					"XXXXXXXXXXX", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.DecRefNbr.IM"))) {
			page_addString(baseColumn + 16.0, baseLine + interLine * lineNo,
					"XXXXXXXXXXX", verySmallFont, page);
		} else {
			page_addString(baseColumn + 16.0, baseLine + interLine * lineNo,
					doc.ds("DEC").ds("REF").de("NBR").getString("").trim(), verySmallFont, page);
		}

		if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpExpNam.IM"))) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX", verySmallFont, page);
		} else if (st_exp.hasMoreTokens()) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					limitLengthOfString(st_exp.nextToken(), maxLengthOfMemoLine), verySmallFont, page);
		}

		lineNo++;

		// Sixth and last exporter row. The extra 1.0 cm moves it off row 11's grid: at lineNo 11
		// the y is 0.3 + (0.4 * 11 + 1.0) = 5.7 cm, the height of row 13.5, inside the consignee
		// block.
		if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpExpNam.IM"))) {
			page_addString(baseColumn + 1.2, baseLine + (interLine * lineNo + 1.0),
					"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX", verySmallFont, page);
		} else if (st_exp.hasMoreTokens()) {
			page_addString(baseColumn + 1.2, baseLine + (interLine * lineNo + 1.0),
					limitLengthOfString(st_exp.nextToken(), maxLengthOfMemoLine), verySmallFont, page);
		}

		// Consignee
		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 17.5, lineThickness);

		page_addString(baseColumn + 0.6, baseLine + interLine * lineNo,
				lng("8 Consignee"), verySmallFont, page);
		page_addString(baseColumn + 3.5, baseLine + interLine * lineNo,
				lng("No."), verySmallFont, page);
		page_addString(baseColumn + 9.5, baseLine + interLine * lineNo,
				lng("9 Financial"), verySmallFont, page);
		page_addString(baseColumn + 12.0, baseLine + interLine * lineNo,
				lng("No."), verySmallFont, page);

		// Consignee code is masked only for imports, and with two spaces, so the cell looks empty
		// instead of filled.
		if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpConCod.IM"))) {
			page_addString(baseColumn + 4.5, baseLine + interLine * lineNo,
					"  ", verySmallFont, page);
		} else {
			page_addString(baseColumn + 4.5, baseLine + interLine * lineNo,
					doc.ds("CMP").ds("CON").de("COD").getString("").trim(), verySmallFont, page);
		}

		// Financial party code: both directions mask it with blanks.
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpFisCod.EX"))) {
			page_addString(baseColumn + 13.8, baseLine + interLine * lineNo,
					"  ", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpFisCod.IM"))) {
			page_addString(baseColumn + 13.8, baseLine + interLine * lineNo,
					"  ", verySmallFont, page);
		} else {
			page_addString(baseColumn + 13.8, baseLine + interLine * lineNo,
					doc.ds("CMP").ds("FIS").de("COD").getString("").trim(), verySmallFont, page);
		}

		// consignee + Financial data
		lineNo++;

		// Consignee name lines fill rows 12 to 16, one token per row and five at most, each cut to
		// 35 characters; consignee masking checks exports only. The financial party's name fills
		// rows 12 to 14 at up to 70 characters, masked in both directions.
		StringTokenizer st_con = new StringTokenizer(doc.ds("CMP").ds("CON").de("NAM").getString("").trim(), "\n");
		StringTokenizer st_fis = new StringTokenizer(doc.ds("CMP").ds("FIS").de("NAM").getString("").trim(), "\n");

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpConNam.EX"))) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					"XXXXXXXXXXXX", verySmallFont, page);
		} else if (st_con.hasMoreTokens()) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					limitLengthOfString(st_con.nextToken(), maxLengthOfMemoLine), verySmallFont, page);
		}

		// Financial name row: the filler is chosen per row and per direction, so a masked name
		// always prints on all three rows.
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpFisNam.EX"))) {
			page_addString(baseColumn + 10.0, baseLine + interLine * lineNo,
					"xxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpFisNam.IM"))) {
			page_addString(baseColumn + 10.0, baseLine + interLine * lineNo,
					"xxxxxx", verySmallFont, page);
		} else if (st_fis.hasMoreTokens()) {
			page_addString(baseColumn + 10.0, baseLine + interLine * lineNo,
					limitLengthOfString(st_fis.nextToken(), maxLengthOfTarifLine), verySmallFont, page);
		}

		lineNo++;

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpConNam.EX"))) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					"xxxxxxxxx", verySmallFont, page);
		} else if (st_con.hasMoreTokens()) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					limitLengthOfString(st_con.nextToken(), maxLengthOfMemoLine), verySmallFont, page);
		}

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpFisNam.EX"))) {
			page_addString(baseColumn + 10.0, baseLine + interLine * lineNo,
					"xxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpFisNam.IM"))) {
			page_addString(baseColumn + 10.0, baseLine + interLine * lineNo,
					"xxxxx", verySmallFont, page);
		} else if (st_fis.hasMoreTokens()) {
			page_addString(baseColumn + 10.0, baseLine + interLine * lineNo,
					limitLengthOfString(st_fis.nextToken(), maxLengthOfTarifLine), verySmallFont, page);
		}

		lineNo++;

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpConNam.EX"))) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					"xxxxxxx", verySmallFont, page);
		} else if (st_con.hasMoreTokens()) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					limitLengthOfString(st_con.nextToken(), maxLengthOfMemoLine), verySmallFont, page);
		}

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpFisNam.EX"))) {
			page_addString(baseColumn + 10.0, baseLine + interLine * lineNo,
					"xxxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpFisNam.IM"))) {
			page_addString(baseColumn + 10.0, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxx", verySmallFont, page);
		} else if (st_fis.hasMoreTokens()) {
			page_addString(baseColumn + 10.0, baseLine + interLine * lineNo,
					limitLengthOfString(st_fis.nextToken(), maxLengthOfTarifLine), verySmallFont, page);
		}

		lineNo++;

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpConNam.EX"))) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if (st_con.hasMoreTokens()) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					limitLengthOfString(st_con.nextToken(), maxLengthOfMemoLine), verySmallFont, page);
		}

		// Rule under the consignee block at row 15; the captions of boxes 10 to 13 share this row.
		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 8.75, lineThickness);

		page.addVerticalLine(8.2, baseLine + interLine * lineNo, 0.8);
		page.addVerticalLine(5.8, baseLine + interLine * lineNo, 0.8);
		page.addVerticalLine(3.0, baseLine + interLine * lineNo, 0.8);

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())) {
			page_addString(baseColumn + 9.2, baseLine + interLine * lineNo,
					lng("10 Cty. first"), verySmallFont, page);
			page_addString(baseColumn + 9.0, baseLine + interLine * (lineNo + 1),
					lng("dest."), verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())) {
			page_addString(baseColumn + 9.2, baseLine + interLine * lineNo,
					lng("Cty.s last"), smallestFont, page);
			page_addString(baseColumn + 9.0, baseLine + interLine * (lineNo + 1),
					lng("con."), verySmallFont, page);
		}

		page_addString(baseColumn + 11.0, baseLine + interLine * lineNo,
				lng("11 Trading"), verySmallFont, page);
		page_addString(baseColumn + 11.0, baseLine + interLine * (lineNo + 1),
				lng("cty."), verySmallFont, page);

		// 12 and 13 - labels vary with direction
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())) {
			// For exports, box 12 shows a single space looked up through lng, so its caption cell
			// stays empty; for imports it carries the value-details caption.
			page_addString(baseColumn + 13.6, baseLine + interLine * lineNo,
					lng(" "), verySmallFont, page);
			page_addString(baseColumn + 16.1, baseLine + interLine * lineNo,
					lng("13 C.A.P."), verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())) {
			page_addString(baseColumn + 13.6, baseLine + interLine * lineNo,
					lng("12 Value details"), verySmallFont, page);
			page_addString(baseColumn + 16.1, baseLine + interLine * lineNo,
					lng("13 C.A.P"), verySmallFont, page);
		}

		lineNo++;

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpConNam.EX"))) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if (st_con.hasMoreTokens()) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					limitLengthOfString(st_con.nextToken(), maxLengthOfMemoLine), verySmallFont, page);
		}

		page.addVerticalLine(9.2, baseLine + interLine * lineNo, 0.4);
		page.addVerticalLine(7.2, baseLine + interLine * lineNo, 0.4);

		// Cty first dest
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.GenCtyFlt.EX"))) {
			// Country of first destination code, masked per direction.
			page_addString(baseColumn + 9.8, baseLine + interLine * lineNo,
					"XXX", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.GenCtyFlt.IM"))) {
			page_addString(baseColumn + 9.8, baseLine + interLine * lineNo,
					"XXX", verySmallFont, page);
		} else {
			page_addString(baseColumn + 9.8, baseLine + interLine * lineNo,
					doc.ds("GEN").ds("CTY").de("FLT").getString("").trim(), verySmallFont, page);
		}

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.GenCtyTrd.EX"))) {
			page_addString(baseColumn + 11.8, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.GenCtyTrd.IM"))) {
			page_addString(baseColumn + 11.8, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 11.8, baseLine + interLine * lineNo,
					doc.ds("GEN").ds("CTY").de("TRD").getString("").trim(), verySmallFont, page);
		}

		// Value details amount from GEN.VDT, formatted with NMU and never masked.
		page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
				formatNumericString(doc.ds("GEN").de("VDT").getString("").trim(), nmuFormat), verySmallFont, page);

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.GenCap.EX"))) {
			page_addString(baseColumn + 16.5, baseLine + interLine * lineNo,
					"XXXXX", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.GenCap.IM"))) {
			page_addString(baseColumn + 16.5, baseLine + interLine * lineNo,
					"XXXXX", verySmallFont, page);
		} else {
			page_addString(baseColumn + 16.5, baseLine + interLine * lineNo,
					doc.ds("GEN").de("CAP").getString("").trim(), verySmallFont, page);
		}

		lineNo++;

		// Declarant
		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 17.5, lineThickness);

		page.addVerticalLine(3.8, baseLine + interLine * lineNo, 0.85);
		page.addVerticalLine(6.3, baseLine + interLine * lineNo, 1.6);

		page_addString(baseColumn + 0.6, baseLine + interLine * lineNo,
				lng("14 Declarant"), verySmallFont, page);
		page_addString(baseColumn + 3.0, baseLine + interLine * lineNo,
				lng("No."), verySmallFont, page);
		page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
				lng("15 Country of export"), verySmallFont, page);
		page_addString(baseColumn + 13.0, baseLine + interLine * lineNo,
				lng("15 C.E.         Code"), verySmallFont, page);
		page_addString(baseColumn + 15.5, baseLine + interLine * lineNo,
				lng("17 Country of destination"), verySmallFont, page);

		// Declarant code, masked per direction with filler of the same 17-character width as the
		// exporter code.
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.DecCod.EX"))) {
			page_addString(baseColumn + 4.5, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.DecCod.IM"))) {
			page_addString(baseColumn + 4.5, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 4.5, baseLine + interLine * lineNo,
					doc.ds("DEC").de("COD").getString("").trim(), verySmallFont, page);
		}

		lineNo++;

		page.addVerticalLine(3.0, baseLine + interLine * lineNo, 0.35);

		// Declarant name lines fill rows 18 to 20, three at most, cut to 35 characters and never
		// masked.
		StringTokenizer st_dec = new StringTokenizer(doc.ds("DEC").de("NAM").getString("").trim(), "\n");

		if (st_dec.hasMoreTokens()) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					limitLengthOfString(st_dec.nextToken(), maxLengthOfMemoLine), verySmallFont, page);
		}

		page_addString(baseColumn + 9.5, baseLine + interLine * lineNo,
				doc.ds("GEN").ds("CTY").ds("EPT").de("NAM").getString("").trim(), verySmallFont, page);

		// Country of export code, masked per direction.
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.GenCtyEptCod.EX"))) {
			page_addString(baseColumn + 13.1, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.GenCtyEptCod.IM"))) {
			page_addString(baseColumn + 13.1, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 13.1, baseLine + interLine * lineNo,
					doc.ds("GEN").ds("CTY").ds("EPT").de("COD").getString("").trim(), verySmallFont, page);
		}

		// Export country region (CRG) is masked only for exports; imports always show it.
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.GenCtyEptCrg.EX"))) {
			page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
					"xx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
					doc.ds("GEN").ds("CTY").ds("EPT").de("CRG").getString("").trim(), verySmallFont, page);
		}

		// Destination country code and region are masked only for imports; exports always show
		// them.
		if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.GenCtyDesCod.IM"))) {
			page_addString(baseColumn + 15.4, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 15.4, baseLine + interLine * lineNo,
					doc.ds("GEN").ds("CTY").ds("DES").de("COD").getString("").trim(), verySmallFont, page);
		}

		if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.GenCtyDesCrg.IM"))) {
			page_addString(baseColumn + 16.3, baseLine + interLine * lineNo,
					"xx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 16.3, baseLine + interLine * lineNo,
					doc.ds("GEN").ds("CTY").ds("DES").de("CRG").getString("").trim(), verySmallFont, page);
		}

		lineNo++;

		if (st_dec.hasMoreTokens()) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					limitLengthOfString(st_dec.nextToken(), maxLengthOfMemoLine), verySmallFont, page);
		}

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 8.75, lineThickness);

		page_addString(baseColumn + 9.2, baseLine + interLine * lineNo,
				lng("16 Country of origin"), verySmallFont, page);
		page_addString(baseColumn + 13.0, baseLine + interLine * lineNo,
				lng("17 C.D.         Code"), verySmallFont, page);

		lineNo++;

		if (st_dec.hasMoreTokens()) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					limitLengthOfString(st_dec.nextToken(), maxLengthOfMemoLine), verySmallFont, page);
		}

		page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
				doc.ds("GEN").ds("CTY").de("ORG").getString("").trim(), verySmallFont, page);
		page_addString(baseColumn + 13.0, baseLine + interLine * lineNo,
				doc.ds("GEN").ds("CTY").ds("DES").de("NAM").getString("").trim(), verySmallFont, page);

		lineNo++;

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 17.5, lineThickness);
		page.addVerticalLine(11.6, baseLine + interLine * lineNo, 0.8);

		page_addString(baseColumn + 0.8, baseLine + interLine * lineNo,
				lng("18 Identity and nationality of active means of transport at departure"), verySmallFont, page);
		page_addString(baseColumn + 7.5, baseLine + interLine * lineNo,
				lng("19 Ctr."), verySmallFont, page);
		page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
				lng("20 Delivery terms"), verySmallFont, page);

		lineNo++;

		page.addVerticalLine(2.0, baseLine + interLine * lineNo, 0.39);
		page.addVerticalLine(9.0, baseLine + interLine * lineNo, 0.39);
		page.addVerticalLine(12.4, baseLine + interLine * lineNo, 0.39);

		// Means of transport at departure: both masks print a single space, so the cell is blank
		// when masked.
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptMotDpaNam.EX"))) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					" ", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptMotDpaNam.IM"))) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					" ", verySmallFont, page);
		} else {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					doc.ds("TPT").ds("MOT").ds("DPA").de("NAM").getString("").trim(), verySmallFont, page);
		}

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptMotDpaCty.EX"))) {
			page_addString(baseColumn + 6.6, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptMotDpaCty.IM"))) {
			page_addString(baseColumn + 6.6, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 6.6, baseLine + interLine * lineNo,
					doc.ds("TPT").ds("MOT").ds("DPA").de("CTY").getString("").trim(), verySmallFont, page);
		}

		// TPT.CTF prints as 1 when true and 0 otherwise; the false default makes an unset flag
		// print 0.
		if (doc.ds("TPT").de("CTF").getBoolean(false)) {
			page_addString(baseColumn + 8.2, baseLine + interLine * lineNo, "1", verySmallFont, page);
		} else {
			page_addString(baseColumn + 8.2, baseLine + interLine * lineNo, "0", verySmallFont, page);
		}

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptTodCod.EX"))) {
			page_addString(baseColumn + 9.0, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptTodCod.IM"))) {
			page_addString(baseColumn + 9.0, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 9.0, baseLine + interLine * lineNo,
					doc.ds("TPT").ds("TOD").de("COD").getString("").trim(), verySmallFont, page);
		}

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptTodPlc.EX"))) {
			page_addString(baseColumn + 10.4, baseLine + interLine * lineNo,
					"  ", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptTodPlc.IM"))) {
			page_addString(baseColumn + 10.4, baseLine + interLine * lineNo,
					"  ", verySmallFont, page);
		} else {
			page_addString(baseColumn + 10.4, baseLine + interLine * lineNo,
					doc.ds("TPT").ds("TOD").de("PLC").getString("").trim(), verySmallFont, page);
		}

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptTodSit.EX"))) {
			page_addString(baseColumn + 17.0, baseLine + interLine * lineNo,
					"XX", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptTodSit.IM"))) {
			page_addString(baseColumn + 17.0, baseLine + interLine * lineNo,
					"XX", verySmallFont, page);
		} else {
			page_addString(baseColumn + 17.0, baseLine + interLine * lineNo,
					doc.ds("TPT").ds("TOD").de("SIT").getString("").trim(), verySmallFont, page);
		}

		lineNo++;

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 17.5, lineThickness);
		page_addString(baseColumn + 0.7, baseLine + interLine * lineNo,
				lng("21 Identity and nationality of active means of transport crossing the border"), verySmallFont, page);
		page_addString(baseColumn + 9.5, baseLine + interLine * lineNo,
				lng("22 Currency & total amount invoiced"), verySmallFont, page);
		page_addString(baseColumn + 13.2, baseLine + interLine * lineNo,
				lng("23 Exch. rate"), verySmallFont, page);
		page_addString(baseColumn + 16.0, baseLine + interLine * lineNo,
				lng("24 Nature of"), verySmallFont, page);

		page.addVerticalLine(3.2, baseLine + interLine * lineNo, 0.8);
		page.addVerticalLine(6.0, baseLine + interLine * lineNo, 0.8);

		lineNo++;

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptMotBrdNam.EX"))) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptMotBrdNam.IM"))) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					doc.ds("TPT").ds("MOT").ds("BRD").de("NAM").getString("").trim(), verySmallFont, page);
		}

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptMotBrdCty.EX"))) {
			page_addString(baseColumn + 8.3, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptMotBrdCty.IM"))) {
			page_addString(baseColumn + 8.3, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 8.3, baseLine + interLine * lineNo,
					doc.ds("TPT").ds("MOT").ds("BRD").de("CTY").getString("").trim(), verySmallFont, page);
		}

		// currency
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.VgsInvCurCod.EX"))) {
			// Invoice currency code, masked per direction.
			page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty("Client.AW.VgsInvCurCod.IM"))) {
			page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
					doc.ds("VGS").ds("INV").ds("CUR").de("COD").getString("").trim(), verySmallFont, page);
		}

		// amount
		page_addString(baseColumn + 11.0, baseLine + interLine * lineNo,
				formatNumericString(doc.ds("VGS").ds("INV").ds("AMT").de("FCX").getString("").trim(), fmuFormat), verySmallFont, page);

		// rate
		page_addString(baseColumn + 13.4, baseLine + interLine * lineNo,
				formatNumericString(doc.ds("VGS").ds("INV").ds("CUR").de("RAT").getString("").trim(), ratFormat), verySmallFont, page);

		// nature of transaction, first digit
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.FinTraNa1.EX"))) {
			// Nature of transaction is printed as two one-character cells, NA1 then NA2, each
			// masked on its own.
			page_addString(baseColumn + 16.1, baseLine + interLine * lineNo,
					"x", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.FinTraNa1.IM"))) {
			page_addString(baseColumn + 16.1, baseLine + interLine * lineNo,
					"x", verySmallFont, page);
		} else {
			page_addString(baseColumn + 16.1, baseLine + interLine * lineNo,
					doc.ds("FIN").ds("TRA").de("NA1").getString("").trim(), verySmallFont, page);
		}

		// nature of transaction, second digit
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.FinTraNa2.EX"))) {
			page_addString(baseColumn + 16.6, baseLine + interLine * lineNo,
					"x", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.FinTraNa2.IM"))) {
			page_addString(baseColumn + 16.6, baseLine + interLine * lineNo,
					"x", verySmallFont, page);
		} else {
			page_addString(baseColumn + 16.6, baseLine + interLine * lineNo,
					doc.ds("FIN").ds("TRA").de("NA2").getString("").trim(), verySmallFont, page);
		}

		page.addVerticalLine(2.0, baseLine + interLine * lineNo, 0.39);
		page.addVerticalLine(2.4, baseLine + interLine * lineNo, 0.39);
		page.addVerticalLine(8.8, baseLine + interLine * lineNo, 0.39);
		page.addVerticalLine(10.8, baseLine + interLine * lineNo, 0.39);

		lineNo++;

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 17.5, lineThickness);
		page.addVerticalLine(12.9, baseLine + interLine * lineNo, 0.8);
		page.addVerticalLine(16.3, baseLine + interLine * lineNo, 0.8);

		page_addString(baseColumn + 0.6, baseLine + interLine * lineNo,
				lng("25 Mode transport"), verySmallFont, page);
		page_addString(baseColumn + 3.0, baseLine + interLine * lineNo,
				lng("26 Inland mode"), verySmallFont, page);

		// Box 27 caption depends on the flow: place of loading for exports, place of discharge for
		// imports, nothing otherwise.
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())) {
			page_addString(baseColumn + 6.5, baseLine + interLine * lineNo,
					lng("27 Place of loading"), verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())) {
			page_addString(baseColumn + 6.5, baseLine + interLine * lineNo,
					lng(" 27 Place of discharge"), verySmallFont, page);
		}

		page_addString(baseColumn + 9.6, baseLine + interLine * lineNo,
				lng("28 Financial and banking data      Bank Code"), verySmallFont, page);

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.FinBnkCod.EX"))) {
			page_addString(baseColumn + 14.1, baseLine + interLine * lineNo,
					"  ", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.FinBnkCod.IM"))) {
			page_addString(baseColumn + 14.1, baseLine + interLine * lineNo,
					"  ", verySmallFont, page);
		} else {
			page_addString(baseColumn + 14.1, baseLine + interLine * lineNo,
					doc.ds("FIN").ds("BNK").de("COD").getString("").trim(), verySmallFont, page);
		}

		lineNo++;

		page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
				lng("at border"), verySmallFont, page);
		page_addString(baseColumn + 4.5, baseLine + interLine * lineNo,
				lng("Transport"), verySmallFont, page);
		page_addString(baseColumn + 9.7, baseLine + interLine * lineNo,
				lng("Terms of payment"), verySmallFont, page);

		page.addVerticalLine(11.5, baseLine + interLine * lineNo, 0.35);
		page.addVerticalLine(14.6, baseLine + interLine * lineNo, 0.35);
		page.addVerticalLine(17.7, baseLine + interLine * lineNo, 0.35);

		// 25
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptMotBrdCod.EX"))) {
			page_addString(baseColumn + 0.4, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptMotBrdCod.IM"))) {
			page_addString(baseColumn + 0.4, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 0.4, baseLine + interLine * lineNo,
					doc.ds("TPT").ds("MOT").ds("BRD").de("COD").getString("").trim(), verySmallFont, page);
		}

		// 26
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptMotInl.EX"))) {
			page_addString(baseColumn + 3.0, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptMotInl.IM"))) {
			page_addString(baseColumn + 3.0, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 3.0, baseLine + interLine * lineNo,
					doc.ds("TPT").ds("MOT").de("INL").getString("").trim(), verySmallFont, page);
		}

		// Place of loading name is printed unmasked; only its code, printed beside it, is masked.
		page_addString(baseColumn + 7.5, baseLine + interLine * lineNo,
				doc.ds("TPT").ds("LOP").de("NAM").getString("").trim(), verySmallFont, page);

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptLopCod.EX"))) {
			page_addString(baseColumn + 6.2, baseLine + interLine * lineNo,
					"xxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptLopCod.IM"))) {
			page_addString(baseColumn + 6.2, baseLine + interLine * lineNo,
					"xxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 6.2, baseLine + interLine * lineNo,
					doc.ds("TPT").ds("LOP").de("COD").getString("").trim(), verySmallFont, page);
		}

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.FinTopCod.EX"))) {
			page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.FinTopCod.IM"))) {
			page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
					doc.ds("FIN").ds("TOP").de("COD").getString("").trim(), verySmallFont, page);
		}

		page_addString(baseColumn + 15.0, baseLine + interLine * lineNo,
				doc.ds("FIN").ds("TOP").de("NAM").getString("").trim(), verySmallFont, page);

		lineNo++;

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 17.5, lineThickness);

		page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
				lng("Bank:"), verySmallFont, page);
		page_addString(baseColumn + 10.8, baseLine + interLine * lineNo,
				doc.ds("FIN").ds("BNK").de("NAM").getString("").trim(), verySmallFont, page);

		// Side effect: on every print the localized office-of-entry caption is written into the
		// document's LBL.CUO.BRD element, whatever the flow. The caption printed on this row is
		// chosen separately by flow below.
		doc.ds("LBL").ds("CUO").de("BRD").setString(lng("29 Office of entry"));

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())) {
			page_addString(baseColumn + 0.8, baseLine + interLine * lineNo,
					lng("29 Office of exit"), verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())) {
			page_addString(baseColumn + 0.8, baseLine + interLine * lineNo,
					lng("29 Office of entry"), verySmallFont, page);
		}

		page_addString(baseColumn + 6.5, baseLine + interLine * lineNo,
				lng("30 Location of goods"), verySmallFont, page);

		page.addVerticalLine(12.9, baseLine + interLine * lineNo, 0.8);

		lineNo++;

		// 29 CUO code
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptCuoCod.EX"))) {
			page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
					"xxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptCuoCod.IM"))) {
			page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
					"xxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
					doc.ds("TPT").ds("CUO").de("COD").getString("").trim(), verySmallFont, page);
		}

		page_addString(baseColumn + 1.7, baseLine + interLine * lineNo,
				doc.ds("TPT").ds("CUO").de("NAM").getString("").trim(), verySmallFont, page);

		// 30 LOC
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptLoc.EX"))) {
			page_addString(baseColumn + 7.0, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.TptLoc.IM"))) {
			page_addString(baseColumn + 7.0, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 7.0, baseLine + interLine * lineNo,
					doc.ds("TPT").de("LOC").getString("").trim(), verySmallFont, page);
		}

		// The branch caption prints in every branch; only the value after it changes between
		// filler and FIN.BNK.BRA.
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.FinBnkBra.EX"))) {
			page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
					lng("Branch: "), verySmallFont, page);
			page_addString(baseColumn + 10.2, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.FinBnkBra.IM"))) {
			page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
					lng("Branch: "), verySmallFont, page);
			page_addString(baseColumn + 10.2, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
					lng("Branch: "), verySmallFont, page);
			page_addString(baseColumn + 10.2, baseLine + interLine * lineNo,
					doc.ds("FIN").ds("BNK").de("BRA").getString("").trim(), verySmallFont, page);
		}

		// branch free
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.FinBnkFre.EX"))) {
			page_addString(baseColumn + 13.2, baseLine + interLine * lineNo,
					"  ", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.FinBnkFre.IM"))) {
			page_addString(baseColumn + 13.2, baseLine + interLine * lineNo,
					"  ", verySmallFont, page);
		} else {
			page_addString(baseColumn + 13.2, baseLine + interLine * lineNo,
					doc.ds("FIN").ds("BNK").de("FRE").getString("").trim(), verySmallFont, page);
		}

		lineNo++;

		// Rules framing the goods area start at row 29 (11.9 cm); the one at x 20.0 runs 15.6 cm
		// down to 27.5 cm.
		page.addVerticalLine(7.8, baseLine + interLine * lineNo, 4.8);
		page.addVerticalLine(9.2, baseLine + interLine * lineNo, 0.75);
		page.addVerticalLine(1.25, baseLine + interLine * lineNo, 6.0);
		page.addVerticalLine(20.0, baseLine + interLine * lineNo, 15.6);

		// 31 packages descriptions marks etc.
		page_addString(baseColumn - 0.9, baseLine + interLine * lineNo,
				lng("31 Packages"), verySmallFont, page);
		page_addString(baseColumn - 0.9, baseLine + interLine * (lineNo + 1),
				lng("and"), verySmallFont, page);
		page_addString(baseColumn - 0.9, baseLine + interLine * (lineNo + 2),
				lng("description"), verySmallFont, page);
		page_addString(baseColumn - 0.9, baseLine + interLine * (lineNo + 3),
				lng("of goods"), verySmallFont, page);

		page_addString(baseColumn + 0.9, baseLine + interLine * lineNo,
				lng("Marks and numbers - Containers No(s) - Number and kind"), verySmallFont, page);
		page_addString(baseColumn + 0.5, baseLine + interLine * (lineNo + 1),
				lng("Marks & no"), verySmallFont, page);
		page_addString(baseColumn + 1.2, baseLine + interLine * (lineNo + 2),
				lng("of packages"), verySmallFont, page);
		page_addString(baseColumn + 0.5, baseLine + interLine * (lineNo + 3),
				lng("Nbr & Kind"), verySmallFont, page);
		page_addString(baseColumn + 0.5, baseLine + interLine * (lineNo + 4),
				lng("Containers No(s)"), verySmallFont, page);

		// items
		page_addString(baseColumn + 10.0, baseLine + interLine * lineNo,
				lng("32 Item"), verySmallFont, page);
		page_addString(baseColumn + 10.0, baseLine + interLine * (lineNo + 1),
				lng("No."), verySmallFont, page);
		page_addString(baseColumn + 12.0, baseLine + interLine * lineNo,
				lng("33 Commodity code"), verySmallFont, page);

		lineNo++;

		page.addVerticalLine(8.5, baseLine + interLine * lineNo, 0.35);

		// Page 1 always shows item 1 of ds_itm and reads its fields without a null test, so the
		// set needs at least one item.
		KNumberedSubDataSet itm_sds = (KNumberedSubDataSet) ds_itm;
		DataSet itm = itm_sds.getDocument(1);

		// Marks&no. 1
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckMrkMk1.EX"))) {
			page_addString(baseColumn + 2.0, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckMrkMk1.IM"))) {
			page_addString(baseColumn + 2.0, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 2.0, baseLine + interLine * lineNo,
					itm.ds("PCK").ds("MRK").de("MK1").getString("").trim(), verySmallFont, page);
		}

		// Items # 32
		page_addString(baseColumn + 10.5, baseLine + interLine * lineNo,
				itm.de("RNK").getString("").trim(), verySmallFont, page);

		// Tarif1 33
		page_addString(baseColumn + 11.5, baseLine + interLine * lineNo,
				itm.ds("TAR").ds("HSC").de("NB1").getString("").trim(), verySmallFont, page);

		page.addVerticalLine(5.8, baseLine + interLine * lineNo, 0.35);
		page.addVerticalLine(3.4, baseLine + interLine * lineNo, 0.35);

		// Tarif2 33
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarHscNb2.EX"))) {
			page_addString(baseColumn + 13.5, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarHscNb2.IM"))) {
			page_addString(baseColumn + 13.5, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 13.5, baseLine + interLine * lineNo,
					itm.ds("TAR").ds("HSC").de("NB2").getString("").trim(), verySmallFont, page);
		}

		// Tarif 5 33
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarHscNb5.EX"))) {
			page_addString(baseColumn + 16.5, baseLine + interLine * lineNo,
					"xxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarHscNb5.IM"))) {
			page_addString(baseColumn + 16.5, baseLine + interLine * lineNo,
					"xxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 16.5, baseLine + interLine * lineNo,
					itm.ds("TAR").ds("HSC").de("NB5").getString("").trim(), verySmallFont, page);
		}

		lineNo++;

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 7.9, lineThickness);
		page.addVerticalLine(3.4, baseLine + interLine * lineNo, 1.6);
		page.addVerticalLine(5.8, baseLine + interLine * lineNo, 1.6);

		page_addString(baseColumn + 11.4, baseLine + interLine * lineNo,
				lng("34 Cty. orig. Code"), verySmallFont, page);
		page_addString(baseColumn + 13.4, baseLine + interLine * lineNo,
				lng("35 Gross mass (kg)"), verySmallFont, page);
		page_addString(baseColumn + 16.0, baseLine + interLine * lineNo,
				lng("36 Prefer."), verySmallFont, page);

		// Marks&no. 2
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckMrkMk2.EX"))) {
			page_addString(baseColumn + 5.0, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckMrkMk2.IM"))) {
			page_addString(baseColumn + 5.0, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 5.0, baseLine + interLine * lineNo,
					itm.ds("PCK").ds("MRK").de("MK2").getString("").trim(), verySmallFont, page);
		}

		lineNo++;

		// No and kind
		page.addVerticalLine(6.8, baseLine + interLine * lineNo, 0.35);

		// The item's package number uses the same ItmPckNbr setting as the declaration's package
		// count on row 10.
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckNbr.EX"))) {
			page_addString(baseColumn + 2.5, baseLine + interLine * lineNo, "xxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckNbr.IM"))) {
			page_addString(baseColumn + 2.5, baseLine + interLine * lineNo, "xxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 2.5, baseLine + interLine * lineNo,
					itm.ds("PCK").de("NBR").getString("").trim(), verySmallFont, page);
		}

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckTypCod.EX"))) {
			page_addString(baseColumn + 4.0, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckTypCod.IM"))) {
			page_addString(baseColumn + 4.0, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 4.0, baseLine + interLine * lineNo,
					itm.ds("PCK").ds("TYP").de("COD").getString("").trim(), verySmallFont, page);
		}

		page_addString(baseColumn + 6.0, baseLine + interLine * lineNo,
				itm.ds("PCK").ds("TYP").de("NAM").getString("").trim(), verySmallFont, page);

		// Origin country
		page_addString(baseColumn + 11.3, baseLine + interLine * lineNo,
				itm.ds("GDS").ds("ORG").de("CTY").getString("").trim(), verySmallFont, page);

		// Origin region is masked only for exports.
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsOrgCrg.EX"))) {
			page_addString(baseColumn + 12.2, baseLine + interLine * lineNo, "xx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 12.2, baseLine + interLine * lineNo,
					itm.ds("GDS").ds("ORG").de("CRG").getString("").trim(), verySmallFont, page);
		}

		// Gross weight
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmVitWgtGrs.EX"))) {
			page_addString(baseColumn + 14.0, baseLine + interLine * lineNo, "xxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmVitWgtGrs.IM"))) {
			page_addString(baseColumn + 14.0, baseLine + interLine * lineNo, "xxx", verySmallFont, page);
		} else {
			// Gross mass is formatted with WGT and padded to 15 characters by formatNumericString.
			// An empty value prints nothing, and a value Double.parseDouble cannot read throws
			// NumberFormatException.
			page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
					formatNumericString(itm.ds("VIT").ds("WGT").de("GRS").getString("").trim(), grsMassFormat), verySmallFont, page);
		}

		// Preferential code
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarPrf.EX"))) {
			page_addString(baseColumn + 17.0, baseLine + interLine * lineNo, "xxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarPrf.IM"))) {
			page_addString(baseColumn + 17.0, baseLine + interLine * lineNo, "xxxxxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 17.0, baseLine + interLine * lineNo,
					itm.ds("TAR").de("PRF").getString("").trim(), verySmallFont, page);
		}

		lineNo++;

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 6.55, lineThickness);

		page_addString(baseColumn + 11.5, baseLine + interLine * lineNo,
				lng("37 PROCEDURE"), verySmallFont, page);
		page_addString(baseColumn + 13.5, baseLine + interLine * lineNo,
				lng("38 Net mass (kg)"), smallestFont, page);
		page_addString(baseColumn + 15.8, baseLine + interLine * lineNo,
				lng("39 Quota"), verySmallFont, page);

		// container start
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsCtnCt1.EX"))) {
			page_addString(baseColumn + 2.5, baseLine + interLine * lineNo, "xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsCtnCt1.IM"))) {
			page_addString(baseColumn + 2.5, baseLine + interLine * lineNo, "xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 2.5, baseLine + interLine * lineNo,
					itm.ds("GDS").ds("CTN").de("CT1").getString("").trim(), verySmallFont, page);
		}

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsCtnCt2.EX"))) {
			page_addString(baseColumn + 7.0, baseLine + interLine * lineNo, "xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsCtnCt2.IM"))) {
			page_addString(baseColumn + 7.0, baseLine + interLine * lineNo, "xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 7.0, baseLine + interLine * lineNo,
					itm.ds("GDS").ds("CTN").de("CT2").getString("").trim(), verySmallFont, page);
		}

		lineNo++;

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsCtnCt3.EX"))) {
			page_addString(baseColumn + 2.5, baseLine + interLine * lineNo, "xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsCtnCt3.IM"))) {
			page_addString(baseColumn + 2.5, baseLine + interLine * lineNo, "xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 2.5, baseLine + interLine * lineNo,
					itm.ds("GDS").ds("CTN").de("CT3").getString("").trim(), verySmallFont, page);
		}

		// container 4
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsCtnCt4.EX"))) {
			page_addString(baseColumn + 7.0, baseLine + interLine * lineNo, "xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsCtnCt4.IM"))) {
			page_addString(baseColumn + 7.0, baseLine + interLine * lineNo, "xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 7.0, baseLine + interLine * lineNo,
					itm.ds("GDS").ds("CTN").de("CT4").getString("").trim(), verySmallFont, page);
		}

		// The procedure is split over two cells: TAR.PRC.EXT here and TAR.PRC.NAT beside it.
		page_addString(baseColumn + 11.3, baseLine + interLine * lineNo,
				itm.ds("TAR").ds("PRC").de("EXT").getString("").trim(), verySmallFont, page);

		// procedure
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarPrcNat.EX"))) {
			page_addString(baseColumn + 12.3, baseLine + interLine * lineNo, "xxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarPrcNat.IM"))) {
			page_addString(baseColumn + 12.3, baseLine + interLine * lineNo, "xxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 12.3, baseLine + interLine * lineNo,
					itm.ds("TAR").ds("PRC").de("NAT").getString("").trim(), verySmallFont, page);
		}

		// Net weight
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmVitWgtNet.EX"))) {
			page_addString(baseColumn + 14.1, baseLine + interLine * lineNo, "xxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmVitWgtNet.IM"))) {
			page_addString(baseColumn + 14.1, baseLine + interLine * lineNo, "xxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 14.1, baseLine + interLine * lineNo,
					formatNumericString(itm.ds("VIT").ds("WGT").de("NET").getString("").trim(), netMassFormat), verySmallFont, page);
		}

		// quota
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarQuo.EX"))) {
			page_addString(baseColumn + 16.5, baseLine + interLine * lineNo, "xxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarQuo.IM"))) {
			page_addString(baseColumn + 16.5, baseLine + interLine * lineNo, "xxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 16.5, baseLine + interLine * lineNo,
					itm.ds("TAR").de("QUO").getString("").trim(), verySmallFont, page);
		}

		lineNo++;

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 6.55, lineThickness);

		page_addString(baseColumn + 11.7, baseLine + interLine * lineNo,
				lng("40 Summary declaration / Previous document "), verySmallFont, page);

		// Item's Goods descriptions
		StringTokenizer st_gdsDsc = new StringTokenizer(itm.ds("GDS").de("DSC").getString("").trim(), "\n");
		// The additional description is read trimmed, with an empty default.
		String st_gdsDsc2 = itm.ds("GDS").de("DSC2").getString("").trim();

		page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
				lng("وصف بند التعرفة"), verySmallFont, page);

		// Only the first two newline-separated lines of GDS.DSC print, on rows 35 and 36, each cut
		// to 70 characters; further lines are dropped.
		if (st_gdsDsc.hasMoreTokens()) {
			page_addString(baseColumn + 3.0, baseLine + interLine * lineNo,
					limitLengthOfString(st_gdsDsc.nextToken(), maxLengthOfTarifLine), verySmallFont, page);
		}

		lineNo++;

		if (st_gdsDsc.hasMoreTokens()) {
			page_addString(baseColumn + 3.0, baseLine + interLine * lineNo,
					limitLengthOfString(st_gdsDsc.nextToken(), maxLengthOfTarifLine), verySmallFont, page);
		}

		lineNo++;

		page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
				lng("الوصف الاضافي للبضاعة"), verySmallFont, page);

		if (st_gdsDsc2 != null) {
			// DSC2 prints as a single line on row 37, cut to 70 characters, including any newlines
			// it holds.
			page_addString(baseColumn + 3.5, baseLine + interLine * lineNo,
					limitLengthOfString(st_gdsDsc2, maxLengthOfTarifLine), verySmallFont, page);
		}

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 6.55, lineThickness);
		page.addVerticalLine(3.4, baseLine + interLine * lineNo, 0.75);
		page.addVerticalLine(5.4, baseLine + interLine * lineNo, 0.75);

		page_addString(baseColumn + 11.5, baseLine + interLine * lineNo,
				lng("41 Supplementary units"), verySmallFont, page);
		page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
				lng("42 Item price"), verySmallFont, page);
		page_addString(baseColumn + 16.0, baseLine + interLine * lineNo,
				lng("43 V.M."), verySmallFont, page);

		lineNo++;

		page_addString(baseColumn + 16.0, baseLine + interLine * lineNo,
				lng("Code"), verySmallFont, page);

		// 44
		page_addString(baseColumn - 0.9, baseLine + interLine * lineNo,
				lng("44 Add. info"), verySmallFont, page);
		page_addString(baseColumn - 0.9, baseLine + interLine * (lineNo + 1),
				lng("Documents"), verySmallFont, page);
		page_addString(baseColumn - 0.9, baseLine + interLine * (lineNo + 2),
				lng("Produced"), verySmallFont, page);
		page_addString(baseColumn - 0.9, baseLine + interLine * (lineNo + 3),
				lng("Certificates"), verySmallFont, page);
		page_addString(baseColumn - 0.9, baseLine + interLine * (lineNo + 4),
				lng("and autho-"), verySmallFont, page);
		page_addString(baseColumn - 0.9, baseLine + interLine * (lineNo + 5),
				lng("rization"), verySmallFont, page);

		page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
				lng("Licence No"), verySmallFont, page);
		page_addString(baseColumn + 5.0, baseLine + interLine * lineNo,
				lng("D.Val. "), verySmallFont, page);
		page_addString(baseColumn + 8.0, baseLine + interLine * lineNo,
				lng("D.Qty"), verySmallFont, page);
		page_addString(baseColumn + 13.0, baseLine + interLine * (lineNo + 1),
				lng("A.I. Code"), verySmallFont, page);

		page.addHorizontalLine(7.8, baseLine + interLine * lineNo, 12.2, lineThickness);

		// licence
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmLicCod.EX"))) {
			page_addString(baseColumn + 3.1, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmLicCod.IM"))) {
			page_addString(baseColumn + 3.1, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 3.1, baseLine + interLine * lineNo,
					itm.ds("LIC").de("COD").getString("").trim(), verySmallFont, page);
		}

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmLicAmtVal.EX"))) {
			page_addString(baseColumn + 6.4, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmLicAmtVal.IM"))) {
			page_addString(baseColumn + 6.4, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else {
			// The licence value uses formatNumericString2, which formats without padding, so the
			// text is only as wide as the number.
			page_addString(baseColumn + 6.4, baseLine + interLine * lineNo,
					formatNumericString2(itm.ds("LIC").ds("AMT").de("VAL").getString("").trim(), nmuFormat), verySmallFont, page);
		}

		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmLicAmtQty.EX"))) {
			page_addString(baseColumn + 9.2, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmLicAmtQty.IM"))) {
			page_addString(baseColumn + 9.2, baseLine + interLine * lineNo,
					"xxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 9.2, baseLine + interLine * lineNo,
					itm.ds("LIC").ds("AMT").de("QTY").getString("").trim(), verySmallFont, page);
		}

		// supplementary units
		KNumberedSubDataSet sup_sds = (KNumberedSubDataSet) itm.ds("TAR").ds("SUP");
		// Only the first supplementary-unit entry prints. It is read without a null test, so each
		// printed item needs at least one entry.
		DataSet sup = sup_sds.getDocument(1);

		page_addString(baseColumn + 11.2, baseLine + interLine * lineNo,
				sup.de("COD").getString("").trim(), verySmallFont, page);
		page_addString(baseColumn + 12.2, baseLine + interLine * lineNo,
				formatNumericString(sup.de("QTY").getString("").trim(), supFormat), verySmallFont, page);

		// Item price
		page_addString(baseColumn + 14.2, baseLine + interLine * lineNo,
				formatNumericString(itm.ds("TAR").de("PRI").getString("").trim(), nmuFormat), verySmallFont, page);

		// VM Code
		if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarVmt.IM"))) {
			// The V.M. code is masked only for imports.
			page_addString(baseColumn + 17.2, baseLine + interLine * lineNo,
					"x", verySmallFont, page);
		} else {
			page_addString(baseColumn + 17.2, baseLine + interLine * lineNo,
					itm.ds("TAR").de("VMT").getString("").trim(), verySmallFont, page);
		}

		lineNo++;

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 6.55, lineThickness);
		page_addString(baseColumn + 16.5, baseLine + interLine * lineNo,
				lng("45 Adjustment"), verySmallFont, page);
		page.addVerticalLine(3.0, baseLine + interLine * lineNo, 0.75);
		// Item-level value details from TAR.VDT, printed as stored, without numeric formatting.
		page_addString(baseColumn + 2.5, baseLine + interLine * lineNo,
				itm.ds("TAR").de("VDT").getString("").trim(), verySmallFont, page);

		lineNo++;

		page_addString(baseColumn + 0.7, baseLine + interLine * lineNo,
				lng("A.D."), verySmallFont, page);
		page_addString(baseColumn + 2.7, baseLine + interLine * lineNo,
				itm.ds("TAR").de("ATT").getString("").trim(), verySmallFont, page);

		// A I Code
		page_addString(baseColumn + 12.2, baseLine + interLine * lineNo,
				itm.ds("TAR").de("AIC").getString("").trim(), verySmallFont, page);
		page.addVerticalLine(4.4, baseLine + interLine * lineNo, 1.6);

		// Adjustment from VIT.ADJ goes through the RAT format.
		page_addString(baseColumn + 16.5, baseLine + interLine * lineNo,
				formatNumericString(itm.ds("VIT").de("ADJ").getString("").trim(), ratFormat), verySmallFont, page);

		lineNo++;

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 6.55, lineThickness);
		page.addVerticalLine(7.8, baseLine + interLine * lineNo, 1.2);

		page_addString(baseColumn + 0.9, baseLine + interLine * lineNo,
				itm.ds("LNK").ds("PRV").de("DOC").getString("").trim(), verySmallFont, page);
		page_addString(baseColumn + 15.0, baseLine + interLine * lineNo,
				lng("46 Statistical value"), verySmallFont, page);
		page_addString(baseColumn + 9.0, baseLine + interLine * lineNo,
				itm.ds("LNK").ds("PRV").de("WHS").getString("").trim(), verySmallFont, page);

		lineNo++;

		// item reserved for customs
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTxtRsv.EX"))) {
			// Reserved text and free text share row 42 at offsets 7.0 and 1.2 from the right, each
			// masked per direction.
			page_addString(baseColumn + 7.0, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTxtRsv.IM"))) {
			page_addString(baseColumn + 7.0, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 7.0, baseLine + interLine * lineNo,
					itm.ds("TXT").de("RSV").getString("").trim(), verySmallFont, page);
		}

		// free text
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTxtFre.EX"))) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTxtFre.IM"))) {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
					itm.ds("TXT").de("FRE").getString("").trim(), verySmallFont, page);
		}

		// Statistical value, formatted with NMU.
		page_addString(baseColumn + 15.0, baseLine + interLine * lineNo,
				formatNumericString(itm.ds("VIT").de("STV").getString("").trim(), nmuFormat), verySmallFont, page);

		// Two increments leave row 43 empty, so the tax table starts at row 44 (17.9 cm).
		lineNo++;
		lineNo++;

		// Calculation of taxes
		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 18.7, lineThickness);
		page.addVerticalLine(5.25, baseLine + interLine * lineNo, 0.8);
		// Tax grid columns: the rules at 11.0, 11.6 and 14.0 run 3.95 cm, those at 15.8 and 18.0
		// run 3.5 cm, all from row 44.
		page.addVerticalLine(11.0, baseLine + interLine * lineNo, 3.95);
		page.addVerticalLine(11.6, baseLine + interLine * lineNo, 3.95);
		page.addVerticalLine(14.0, baseLine + interLine * lineNo, 3.95);
		page.addVerticalLine(15.8, baseLine + interLine * lineNo, 3.5);
		page.addVerticalLine(18.0, baseLine + interLine * lineNo, 3.5);
		page.addVerticalLine(1.25, baseLine + interLine * lineNo, 9.55);

		page_addString(baseColumn - 0.9, baseLine + interLine * lineNo,
				lng("47 Calcul-"), verySmallFont, page);
		page_addString(baseColumn - 0.9, baseLine + interLine * (lineNo + 1),
				lng("ation of"), verySmallFont, page);
		page_addString(baseColumn - 0.9, baseLine + interLine * (lineNo + 2),
				lng("taxes"), verySmallFont, page);

		page_addString(baseColumn + 0.3, baseLine + interLine * lineNo,
				lng("Type"), verySmallFont, page);
		page_addString(baseColumn + 1.4, baseLine + interLine * lineNo,
				lng("Tax base"), verySmallFont, page);
		page_addString(baseColumn + 3.5, baseLine + interLine * lineNo,
				lng("Rate"), verySmallFont, page);
		page_addString(baseColumn + 6.0, baseLine + interLine * lineNo,
				lng("Amount"), verySmallFont, page);
		page_addString(baseColumn + 7.5, baseLine + interLine * lineNo,
				lng("MP"), verySmallFont, page);
		page_addString(baseColumn + 9.0, baseLine + interLine * lineNo,
				lng("48 Deferred payment"), verySmallFont, page);

		// 49 warehouse
		page_addString(baseColumn + 14.5, baseLine + interLine * lineNo,
				lng("49 Identification of warehouse"), verySmallFont, page);

		lineNo++;

		page.addHorizontalLine(11.0, baseLine + interLine * lineNo, 7.7, lineThickness);

		// Up to eight tax lines of item 1 are printed, one per row. A row is left blank when the
		// item has fewer lines, while the side labels on those rows print anyway.
		KNumberedSubDataSet tax_sds = (KNumberedSubDataSet) itm.ds("TAX").ds("LIN");
		DataSet tax1 = tax_sds.getDocument(1);

		if (tax1 != null) {
			page_addString(baseColumn + 0.3, baseLine + interLine * lineNo,
					tax1.de("COD").getString("").trim(), verySmallFont, page);
			// tax base
			page_addString(baseColumn + 1.3, baseLine + interLine * lineNo,
					formatNumericString(tax1.de("BSE").getString("").trim(), nmuFormat), verySmallFont, page);
			// rate
			page_addString(baseColumn + 3.5, baseLine + interLine * lineNo,
					formatNumericString(tax1.de("RAT").getString("").trim(), taxesFormat), verySmallFont, page);
			// amount
			page_addString(baseColumn + 5.5, baseLine + interLine * lineNo,
					formatNumericString(tax1.de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
			// MP
			page_addString(baseColumn + 7.5, baseLine + interLine * lineNo,
					tax1.de("MOP").getString("").trim(), verySmallFont, page);
		}

		// Account
		if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.FinAcc.EX"))) {
			// Deferred-payment account, masked per direction.
			page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
				&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.FinAcc.IM"))) {
			page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
					"xxxxxxxxxxxxxxxxx", verySmallFont, page);
		} else {
			page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
					doc.ds("FIN").de("ACC").getString("").trim(), verySmallFont, page);
		}

		// Warehouse code and time print beside the first tax line, unmasked.
		page_addString(baseColumn + 13.8, baseLine + interLine * lineNo,
				doc.ds("WHS").de("COD").getString("").trim(), verySmallFont, page);
		page_addString(baseColumn + 16.4, baseLine + interLine * lineNo,
				doc.ds("WHS").de("TIM").getString("").trim(), verySmallFont, page);

		lineNo++;

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 9.7, lineThickness);

		// The caption on this row prints whether or not a second tax line exists.
		DataSet tax2 = tax_sds.getDocument(2);

		page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
				lng("B ACCOUNTING DETAILS"), verySmallFont, page);

		if (tax2 != null) {
			page_addString(baseColumn + 0.3, baseLine + interLine * lineNo,
					tax2.de("COD").getString("").trim(), verySmallFont, page);
			page_addString(baseColumn + 1.3, baseLine + interLine * lineNo,
					formatNumericString(tax2.de("BSE").getString("").trim(), nmuFormat), verySmallFont, page);
			page_addString(baseColumn + 3.5, baseLine + interLine * lineNo,
					formatNumericString(tax2.de("RAT").getString("").trim(), taxesFormat), verySmallFont, page);
			page_addString(baseColumn + 5.5, baseLine + interLine * lineNo,
					formatNumericString(tax2.de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
			page_addString(baseColumn + 7.5, baseLine + interLine * lineNo,
					tax2.de("MOP").getString("").trim(), verySmallFont, page);
		}

		// FIN.AMT.MNL is printed as stored text, with no numeric format.
		page_addString(baseColumn + 16.4, baseLine + interLine * lineNo,
				doc.ds("FIN").ds("AMT").de("MNL").getString("").trim(), verySmallFont, page);

		lineNo++;

		DataSet tax3 = tax_sds.getDocument(3);
		if (tax3 != null) {
			page_addString(baseColumn + 0.3, baseLine + interLine * lineNo,
					tax3.de("COD").getString("").trim(), verySmallFont, page);
			page_addString(baseColumn + 1.3, baseLine + interLine * lineNo,
					formatNumericString(tax3.de("BSE").getString("").trim(), nmuFormat), verySmallFont, page);
			page_addString(baseColumn + 3.5, baseLine + interLine * lineNo,
					formatNumericString(tax3.de("RAT").getString("").trim(), taxesFormat), verySmallFont, page);
			page_addString(baseColumn + 5.5, baseLine + interLine * lineNo,
					formatNumericString(tax3.de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
			page_addString(baseColumn + 7.5, baseLine + interLine * lineNo,
					tax3.de("MOP").getString("").trim(), verySmallFont, page);
		}

		page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
				lng("مجموع قيمــة البيـــــــــــان"), verySmallFont, page);
		// Declaration CIF total from VGS.CIF, in the FMU format.
		page_addString(baseColumn + 12.0, baseLine + interLine * lineNo,
				formatNumericString(doc.ds("VGS").de("CIF").getString("").trim(), fmuFormat), verySmallFont, page);

		lineNo++;

		DataSet tax4 = tax_sds.getDocument(4);
		page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
				lng("Mode of payment"), verySmallFont, page);

		if (tax4 != null) {
			page_addString(baseColumn + 0.3, baseLine + interLine * lineNo,
					tax4.de("COD").getString("").trim(), verySmallFont, page);
			page_addString(baseColumn + 1.3, baseLine + interLine * lineNo,
					formatNumericString(tax4.de("BSE").getString("").trim(), nmuFormat), verySmallFont, page);
			page_addString(baseColumn + 3.5, baseLine + interLine * lineNo,
					formatNumericString(tax4.de("RAT").getString("").trim(), taxesFormat), verySmallFont, page);
			page_addString(baseColumn + 5.5, baseLine + interLine * lineNo,
					formatNumericString(tax4.de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
			page_addString(baseColumn + 7.5, baseLine + interLine * lineNo,
					tax4.de("MOP").getString("").trim(), verySmallFont, page);
		}

		page_addString(baseColumn + 12.2, baseLine + interLine * lineNo,
				doc.ds("FIN").de("MPN").getString("").trim(), verySmallFont, page);

		lineNo++;

		DataSet tax5 = tax_sds.getDocument(5);
		if (tax5 != null) {
			page_addString(baseColumn + 0.3, baseLine + interLine * lineNo,
					tax5.de("COD").getString("").trim(), verySmallFont, page);
			page_addString(baseColumn + 1.3, baseLine + interLine * lineNo,
					formatNumericString(tax5.de("BSE").getString("").trim(), nmuFormat), verySmallFont, page);
			page_addString(baseColumn + 3.5, baseLine + interLine * lineNo,
					formatNumericString(tax5.de("RAT").getString("").trim(), taxesFormat), verySmallFont, page);
			page_addString(baseColumn + 5.5, baseLine + interLine * lineNo,
					formatNumericString(tax5.de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
			page_addString(baseColumn + 7.5, baseLine + interLine * lineNo,
					tax5.de("MOP").getString("").trim(), verySmallFont, page);
		}

		page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
				lng("Assessment number"), verySmallFont, page);
		// Assessment series, number and date; the date element must hold a Date or nothing, as
		// with the registration date.
		page_addString(baseColumn + 11.2, baseLine + interLine * lineNo,
				doc.ds("IDE").ds("AST").de("SER").getString("").trim(), verySmallFont, page);
		page_addString(baseColumn + 12.2, baseLine + interLine * lineNo,
				doc.ds("IDE").ds("AST").de("NBR").getString("").trim(), verySmallFont, page);
		page_addString(baseColumn + 13.8, baseLine + interLine * lineNo,
				lng("Date"), verySmallFont, page);
		page_addString(baseColumn + 14.8, baseLine + interLine * lineNo,
				formatDate((Date) doc.ds("IDE").ds("AST").de("DAT").getContent()), verySmallFont, page);

		lineNo++;

		DataSet tax6 = tax_sds.getDocument(6);
		if (tax6 != null) {
			page_addString(baseColumn + 0.3, baseLine + interLine * lineNo,
					tax6.de("COD").getString("").trim(), verySmallFont, page);
			page_addString(baseColumn + 1.3, baseLine + interLine * lineNo,
					formatNumericString(tax6.de("BSE").getString("").trim(), nmuFormat), verySmallFont, page);
			page_addString(baseColumn + 3.5, baseLine + interLine * lineNo,
					formatNumericString(tax6.de("RAT").getString("").trim(), taxesFormat), verySmallFont, page);
			page_addString(baseColumn + 5.5, baseLine + interLine * lineNo,
					formatNumericString(tax6.de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
			page_addString(baseColumn + 7.5, baseLine + interLine * lineNo,
					tax6.de("MOP").getString("").trim(), verySmallFont, page);
		}

		page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
				lng("Receipt number"), verySmallFont, page);
		// Receipt series, number and date, laid out at the same offsets as the assessment row
		// above.
		page_addString(baseColumn + 11.2, baseLine + interLine * lineNo,
				doc.ds("IDE").ds("RCP").de("SER").getString("").trim(), verySmallFont, page);
		page_addString(baseColumn + 12.2, baseLine + interLine * lineNo,
				doc.ds("IDE").ds("RCP").de("NBR").getString("").trim(), verySmallFont, page);
		page_addString(baseColumn + 13.8, baseLine + interLine * lineNo,
				lng("Date"), verySmallFont, page);
		page_addString(baseColumn + 14.8, baseLine + interLine * lineNo,
				formatDate((Date) doc.ds("IDE").ds("RCP").de("DAT").getContent()), verySmallFont, page);

		lineNo++;

		DataSet tax7 = tax_sds.getDocument(7);
		if (tax7 != null) {
			page_addString(baseColumn + 0.3, baseLine + interLine * lineNo,
					tax7.de("COD").getString("").trim(), verySmallFont, page);
			page_addString(baseColumn + 1.3, baseLine + interLine * lineNo,
					formatNumericString(tax7.de("BSE").getString("").trim(), nmuFormat), verySmallFont, page);
			page_addString(baseColumn + 3.5, baseLine + interLine * lineNo,
					formatNumericString(tax7.de("RAT").getString("").trim(), taxesFormat), verySmallFont, page);
			page_addString(baseColumn + 5.5, baseLine + interLine * lineNo,
					formatNumericString(tax7.de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
			page_addString(baseColumn + 7.5, baseLine + interLine * lineNo,
					tax7.de("MOP").getString("").trim(), verySmallFont, page);
		}

		page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
				lng("Guarantee"), verySmallFont, page);
		// Guarantee amount in NMU format, followed by its date.
		page_addString(baseColumn + 12.2, baseLine + interLine * lineNo,
				formatNumericString(doc.ds("FIN").ds("GTY").de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
		page_addString(baseColumn + 13.8, baseLine + interLine * lineNo,
				lng("Date"), verySmallFont, page);
		page_addString(baseColumn + 14.8, baseLine + interLine * lineNo,
				formatDate((Date) doc.ds("FIN").ds("GTY").de("DAT").getContent()), verySmallFont, page);

		lineNo++;

		DataSet tax8 = tax_sds.getDocument(8);
		page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
				lng("Total fees"), verySmallFont, page);

		if (tax8 != null) {
			page_addString(baseColumn + 0.3, baseLine + interLine * lineNo,
					tax8.de("COD").getString("").trim(), verySmallFont, page);
			page_addString(baseColumn + 1.3, baseLine + interLine * lineNo,
					formatNumericString(tax8.de("BSE").getString("").trim(), nmuFormat), verySmallFont, page);
			page_addString(baseColumn + 3.5, baseLine + interLine * lineNo,
					formatNumericString(tax8.de("RAT").getString("").trim(), taxesFormat), verySmallFont, page);
			page_addString(baseColumn + 5.5, baseLine + interLine * lineNo,
					formatNumericString(tax8.de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
			page_addString(baseColumn + 7.5, baseLine + interLine * lineNo,
					tax8.de("MOP").getString("").trim(), verySmallFont, page);
		}

		// Total fees from FIN.AMT.FEE, on the eighth tax row.
		page_addString(baseColumn + 12.2, baseLine + interLine * lineNo,
				formatNumericString(doc.ds("FIN").ds("AMT").de("FEE").getString("").trim(), nmuFormat), verySmallFont, page);

		lineNo++;

		// total
		page_addString(baseColumn + 2.5, baseLine + interLine * lineNo,
				lng("Total"), verySmallFont, page);
		page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
				lng("Total declaration"), verySmallFont, page);
		// The left total is item 1's own TAX.AMT and MOP. The right total at 12.2 is the
		// declaration duty FIN.AMT.DTY, so the two differ when other items carry taxes too.
		page_addString(baseColumn + 5.5, baseLine + interLine * lineNo,
				formatNumericString(itm.ds("TAX").de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
		page_addString(baseColumn + 7.5, baseLine + interLine * lineNo,
				itm.ds("TAX").de("MOP").getString("").trim(), verySmallFont, page);
		page_addString(baseColumn + 12.2, baseLine + interLine * lineNo,
				formatNumericString(doc.ds("FIN").ds("AMT").de("DTY").getString("").trim(), nmuFormat), verySmallFont, page);

		page.addHorizontalLine(11.0, baseLine + interLine * lineNo, 9.0, lineThickness);

		// OFFICE OF DEPARTURE
		lineNo++;

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 18.7, lineThickness);

		// 50
		page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
				lng("50 Principal"), verySmallFont, page);
		page_addString(baseColumn + 4.0, baseLine + interLine * lineNo,
				lng("No."), verySmallFont, page);
		page_addString(baseColumn + 7.0, baseLine + interLine * lineNo,
				lng("Signature"), verySmallFont, page);
		page_addString(baseColumn + 13.5, baseLine + interLine * lineNo,
				lng("C OFFICE OF DEPARTURE"), verySmallFont, page);

		// Vertical divider 4.0 cm tall from row 54, that is from 21.9 cm to 25.9 cm.
		page.addVerticalLine(6.0, baseLine + interLine * lineNo, 4.0);

		// Four increments leave rows 55 to 57 as signature space; the next rule falls at row 58
		// (23.5 cm).
		lineNo++;
		lineNo++;
		lineNo++;
		lineNo++;

		page.addHorizontalLine(18.75, baseLine + interLine * lineNo, 1.25, lineThickness);

		page_addString(baseColumn - 0.9, baseLine + interLine * lineNo,
				lng("51 Intended"), verySmallFont, page);
		page_addString(baseColumn - 0.9, baseLine + interLine * (lineNo + 1),
				lng("offices"), verySmallFont, page);
		page_addString(baseColumn - 0.9, baseLine + interLine * (lineNo + 2),
				lng("of transit"), verySmallFont, page);
		page_addString(baseColumn - 0.9, baseLine + interLine * (lineNo + 3),
				lng("country"), verySmallFont, page);

		page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
				lng("Represented by"), verySmallFont, page);

		lineNo++;

		page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
				lng("Place and date"), verySmallFont, page);

		lineNo++;

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 17.5, lineThickness);

		// selectivity lane
		if (doc.ds("PTY").de("RED").getContent() != null && doc.ds("PTY").de("RED").getInt() == 1) {
			page_addString(baseColumn + 5.0, baseLine + interLine * lineNo,
					lng("RED LANE"), largeFont, page);
		} else if (doc.ds("PTY").de("YEL").getContent() != null && doc.ds("PTY").de("YEL").getInt() == 1) {
			page_addString(baseColumn + 5.0, baseLine + interLine * lineNo,
					lng("YELLOW LANE"), largeFont, page);
		} else if (doc.ds("PTY").de("BLU").getContent() != null && doc.ds("PTY").de("BLU").getInt() == 1) {
			page_addString(baseColumn + 5.0, baseLine + interLine * lineNo,
					lng("BLUE LANE"), largeFont, page);
		} else if (doc.ds("PTY").de("GRE").getContent() != null && doc.ds("PTY").de("GRE").getInt() == 1) {
			page_addString(baseColumn + 5.0, baseLine + interLine * lineNo,
					lng("GREEN LANE"), largeFont, page);
		}

		// The examiner text prints unless it equals NO Examiner, ignoring case; an empty value
		// still adds an empty label.
		String exaText = doc.ds("EXA").de("EXA").getString("").trim();
		if (!exaText.equalsIgnoreCase("NO Examiner")) {
			page_addString(baseColumn + 9.0, baseLine + interLine * lineNo,
					exaText, largeFont, page);
		}

		// The variable is reused for the section name, which prints unless it equals NO section,
		// ignoring case.
		exaText = doc.ds("EXA").de("SEC").getString("").trim();
		if (!exaText.equalsIgnoreCase("NO section")) {
			page_addString(baseColumn + 1.0, baseLine + interLine * lineNo,
					exaText, largeFont, page);
		}

		lineNo++;
		lineNo++;

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 18.75, lineThickness);

		page_addString(baseColumn - 0.4, baseLine + interLine * lineNo,
				lng("52 Guarantee"), verySmallFont, page);
		page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
				lng("not valid for"), verySmallFont, page);
		// 53
		page_addString(baseColumn + 12.0, baseLine + interLine * lineNo,
				lng("Code"), verySmallFont, page);
		page_addString(baseColumn + 13.5, baseLine + interLine * lineNo,
				lng("53 Office of destination and country"), verySmallFont, page);

		// other administrations' selectivity, stored as "adm;color;adm;color..."
		if (doc.ds("PTY").de("OAS").getString("").length() != 0) {
			String oasText = "";
			StringTokenizer st = new StringTokenizer(doc.ds("PTY").de("OAS").getString(""), ";");
			while (st.hasMoreTokens()) {
				String adm = st.nextToken().toUpperCase();
				String color = st.nextToken().toUpperCase();
				if (oasText.length() > 0) {
					oasText = oasText + " / ";
				}
				oasText = oasText + lng(adm) + " " + lng(color);
			}
			page_addString(baseColumn + 4.0, baseLine + interLine * lineNo,
					oasText, largeFont, page);
		}

		lineNo++;
		lineNo++;

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 18.7, lineThickness);

		page_addString(baseColumn - 0.4, baseLine + interLine * lineNo,
				lng("D CONTROL BY OFFICE OF DESTINATION"), verySmallFont, page);
		page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
				lng("Stamp:"), verySmallFont, page);
		page_addString(baseColumn + 12.5, baseLine + interLine * lineNo,
				lng("54 Place and date"), verySmallFont, page);

		page.addVerticalLine(7.5, baseLine + interLine * lineNo, 1.6);

		// Transit control data from TRS fills rows 64 to 66 in the left part of box D.
		page_addString(baseColumn + 1.9, baseLine + interLine * lineNo,
				doc.ds("TRS").de("CTL").getString("").trim(), verySmallFont, page);

		lineNo++;

		// Date from PTY.CDE, under the same Date-or-null rule as the other dates.
		page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
				formatDate((Date) doc.ds("PTY").de("CDE").getContent()), verySmallFont, page);
		page_addString(baseColumn + 1.9, baseLine + interLine * lineNo,
				doc.ds("TRS").ds("SLS").de("NBR").getString("").trim(), verySmallFont, page);
		page_addString(baseColumn + 2.7, baseLine + interLine * lineNo,
				doc.ds("TRS").ds("SLS").de("IDE").getString("").trim(), verySmallFont, page);
		page_addString(baseColumn + 5.3, baseLine + interLine * lineNo,
				formatDate((Date) doc.ds("TRS").de("LIM").getContent()), verySmallFont, page);

		lineNo++;

		page_addString(baseColumn + 1.9, baseLine + interLine * lineNo,
				doc.ds("TRS").de("COF").getString("").trim(), verySmallFont, page);

		lineNo++;

		page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
				lng("Signature"), verySmallFont, page);
		// Representative text from DEC.REP, on row 67.
		page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
				doc.ds("DEC").de("REP").getString("").trim(), verySmallFont, page);

		lineNo++;

		page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 18.75, lineThickness);

		lineNo++;

		// put in the barcode
		page.addComponent(baseColumn + 5.0, baseLine + interLine * lineNo,
				11.0, 1.7, this.barCode);

		lineNo++;
		lineNo++;

		// Page 1 is complete at this point; page is reassigned in the loop, so nothing below
		// touches it again.
		append(page, pageFormat);
		// PAGE 1 END

		// NEXT PAGES: three items per page, starting from item 2
		for (int i = 2; i <= itm_sds.countDocuments(); i += 3) {

			// Item groups start at 2, 5, 8 and so on. With 7 items the loop runs for i = 2 (items
			// 2 to 4) and i = 5 (items 5 to 7); with 8 items a third page for i = 8 shows item 8
			// and two blank blocks.
			pageNo++;
			page = new PrintablePage(pageFormat);
			page.setCmUnit();
			// baseColumn must come back to 2.1 because the third tax block of the previous page
			// moved it by 8.625; lineNo restarts at row 4 for the header.
			lineNo = 4;
			baseColumn = 2.1;
			baseLine = 0.3;

			// Two header boxes, much shorter than page 1's, since item pages carry only the
			// declaration and party lines.
			page.addBox(10.0, baseLine + interLine * (lineNo + 2), 9.75, 1.205);
			page.addBox(1.25, baseLine + interLine * lineNo, 8.75, 2.005);

			page_addString(baseColumn + 0.5, baseLine + interLine * (lineNo - 2),
					"المملكة الاردنية الهاشمية", verySmallFont, page);
			page_addString(baseColumn + 0.5, baseLine + interLine * (lineNo - 1),
					"وزارة المالية - الجمارك الاردنية", verySmallFont, page);
			page_addString(baseColumn + 0.7, baseLine + interLine * lineNo,
					"النظام الجمركي المحوسب - الاسيكودا العالمي", verySmallFont, page);

			// Declaration
			page.addVerticalLine(6.7, baseLine + interLine * lineNo, 1.9);
			page_addString(baseColumn + 13.5, baseLine + interLine * lineNo,
					lng("Customs Office"), verySmallFont, page);
			// Office code captured on page 1, cut again to 5 characters.
			page_addString(baseColumn + 15.5, baseLine + interLine * lineNo,
					limitLengthOfString(CustomsOfficeCode, CustomsOfficeCodeLength), verySmallFont, page);

			lineNo++;

			page_addString(baseColumn + 9.5, baseLine + interLine * lineNo,
					lng("1             DECLARATION"), verySmallFont, page);
			page_addString(baseColumn + 13.6, baseLine + interLine * lineNo,
					doc.ds("IDE").ds("CUO").de("NAM").getString("").trim(), verySmallFont, page);

			lineNo++;

			page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
					doc.ds("IDE").ds("TYP").de("SAD").getString("").trim(), verySmallFont, page);
			page_addString(baseColumn + 10.2, baseLine + interLine * lineNo,
					doc.ds("IDE").ds("TYP").de("PRC").getString("").trim(), verySmallFont, page);
			page_addString(baseColumn + 10.7, baseLine + interLine * lineNo,
					doc.ds("IDE").ds("TYP").de("TRS").getString("").trim(), verySmallFont, page);

			// Customs Reference
			page_addString(baseColumn + 13.4, baseLine + interLine * lineNo,
					lng("Customs Reference"), verySmallFont, page);

			page_addString(baseColumn + 0.95, baseLine + interLine * lineNo,
					lng("8 Consignee"), verySmallFont, page);
			// Long right-hand rule from row 6 (2.7 cm) running 26.0 cm down, to 28.7 cm, the
			// height of the page's closing rule at row 71.
			page.addVerticalLine(18.5, baseLine + interLine * lineNo, 26.0);

			page.addVerticalLine(8.3, baseLine + interLine * lineNo, 1.1);
			page.addVerticalLine(9.0, baseLine + interLine * lineNo, 0.3);

			// No
			page_addString(baseColumn + 4.0, baseLine + interLine * lineNo,
					lng("No."), verySmallFont, page);

			// exporter code for exports, consignee code otherwise
			if (doc.ds("PTY").de("FLW").getString("").trim().equals("E")) {
				// Item pages show a single party: the exporter for exports, the consignee for
				// every other flow, including an empty one. The non-export branch tests
				// CmpConCod.IM without testing that the flow is I, so any non-export flow is
				// masked when that property is "P". The caption key stays 8 Consignee in both
				// cases.
				if ("P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpExpCod.EX"))) {
					page_addString(baseColumn + 5.0, baseLine + interLine * lineNo,
							"xxxxxxxxxxxxxxxxx", verySmallFont, page);
				} else {
					page_addString(baseColumn + 5.0, baseLine + interLine * lineNo,
							doc.ds("CMP").ds("EXP").de("COD").getString("").trim(), verySmallFont, page);
				}
			} else if ("P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.CmpConCod.IM"))) {
				page_addString(baseColumn + 5.0, baseLine + interLine * lineNo,
						"xxxxxxxxxxxxxxxxx", verySmallFont, page);
			} else {
				page_addString(baseColumn + 5.0, baseLine + interLine * lineNo,
						doc.ds("CMP").ds("CON").de("COD").getString("").trim(), verySmallFont, page);
			}

			lineNo++;

			// Two name rows, 7 and 8, from the same party chosen above; unlike page 1, these rows
			// are never masked.
			StringTokenizer st_expOrCon;
			if (doc.ds("PTY").de("FLW").getString("").trim().equals("E")) {
				st_expOrCon = new StringTokenizer(doc.ds("CMP").ds("EXP").de("NAM").getString("").trim(), "\n");
			} else {
				st_expOrCon = new StringTokenizer(doc.ds("CMP").ds("CON").de("NAM").getString("").trim(), "\n");
			}

			if (st_expOrCon.hasMoreTokens()) {
				page_addString(baseColumn + 0.95, baseLine + interLine * lineNo,
						limitLengthOfString(st_expOrCon.nextToken(), maxLengthOfMemoLine), verySmallFont, page);
			}

			// Declaration number
			page_addString(baseColumn + 12.5, baseLine + interLine * lineNo,
					doc.ds("IDE").ds("REG").de("SER").getString("").trim(), verySmallFont, page);
			page_addString(baseColumn + 13.2, baseLine + interLine * lineNo,
					doc.ds("IDE").ds("REG").de("NBR").getString("").trim(), verySmallFont, page);
			page_addString(baseColumn + 16.0, baseLine + interLine * lineNo,
					formatDate((Date) doc.ds("IDE").ds("REG").de("DAT").getContent()), verySmallFont, page);

			// Forms
			page.addHorizontalLine(6.7, baseLine + interLine * lineNo, 3.25, lineThickness);
			page_addString(baseColumn + 9.5, baseLine + interLine * lineNo,
					lng("3 Forms"), verySmallFont, page);

			lineNo++;

			page.addVerticalLine(9.2, baseLine + interLine * lineNo, 0.3);

			if (st_expOrCon.hasMoreTokens()) {
				page_addString(baseColumn + 0.95, baseLine + interLine * lineNo,
						limitLengthOfString(st_expOrCon.nextToken(), maxLengthOfMemoLine), verySmallFont, page);
			}

			// form number of this page
			int formNbr = (i + 1) / 3 + 1;
			page_addString(baseColumn + 9.3, baseLine + interLine * lineNo,
					Integer.toString(formNbr), verySmallFont, page);

			// Total
			page_addString(baseColumn + 10.0, baseLine + interLine * lineNo,
					calculateTotNbrFrm(doc), verySmallFont, page);

			lineNo++;

			// Rules framing the item blocks start at row 9 (3.9 cm); the one at 19.75 runs 24.8
			// cm, down to 28.7 cm.
			page.addVerticalLine(19.75, baseLine + interLine * lineNo, 24.8);
			page.addVerticalLine(1.25, baseLine + interLine * lineNo, 15.0);
			page.addVerticalLine(7.2, baseLine + interLine * lineNo, 15.2);
			page.addVerticalLine(1.25, baseLine + interLine * lineNo, 17.0);

			// PRINTED ITEMS
			for (int j = 0; j <= 2; j++) {

				// Each pass draws one item block of 14 rows starting at the current lineNo;
				// captions print even when the slot has no item, so the form keeps its layout.
				page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 18.5, lineThickness);

				page_addString(baseColumn - 0.7, baseLine + interLine * lineNo,
						lng("31 Packages"), verySmallFont, page);
				page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
						lng("Marks and numbers - Containers No(s) - Number and kind"), verySmallFont, page);
				page_addString(baseColumn + 10.5, baseLine + interLine * lineNo,
						lng("32 Item"), verySmallFont, page);
				page_addString(baseColumn + 12.0, baseLine + interLine * lineNo,
						lng("33 Commodity code"), verySmallFont, page);

				page.addVerticalLine(8.7, baseLine + interLine * lineNo, 0.75);

				lineNo++;

				page_addString(baseColumn - 0.7, baseLine + interLine * lineNo,
						lng("and"), verySmallFont, page);
				page_addString(baseColumn + 10.5, baseLine + interLine * lineNo,
						lng("No."), verySmallFont, page);
				page_addString(baseColumn + 0.9, baseLine + interLine * lineNo,
						lng("Marks & no"), verySmallFont, page);

				page.addVerticalLine(7.7, baseLine + interLine * lineNo + 0.0, 0.35);

				// Slots past the last item get null, and every data cell below is guarded by that
				// null test.
				if (i + j <= itm_sds.countDocuments()) {
					itm = itm_sds.getDocument(i + j);
				} else {
					itm = null;
				}

				if (itm != null) {
					// Marks&no.
					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckMrkMk1.EX"))) {
						page_addString(baseColumn + 2.0, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckMrkMk1.IM"))) {
						page_addString(baseColumn + 2.0, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 2.0, baseLine + interLine * lineNo,
								itm.ds("PCK").ds("MRK").de("MK1").getString("").trim(), verySmallFont, page);
					}

					// Items # 32
					page_addString(baseColumn + 11.3, baseLine + interLine * lineNo,
							itm.de("RNK").getString("").trim(), verySmallFont, page);

					// Tarif1 33
					page_addString(baseColumn + 12.0, baseLine + interLine * lineNo,
							itm.ds("TAR").ds("HSC").de("NB1").getString("").trim(), verySmallFont, page);

					// Tarif2 33
					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarHscNb2.EX"))) {
						page_addString(baseColumn + 13.9, baseLine + interLine * lineNo,
								"xxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarHscNb2.IM"))) {
						page_addString(baseColumn + 13.9, baseLine + interLine * lineNo,
								"xxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 13.9, baseLine + interLine * lineNo,
								itm.ds("TAR").ds("HSC").de("NB2").getString("").trim(), verySmallFont, page);
					}

					// Tarif 5 33
					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarHscNb5.EX"))) {
						page_addString(baseColumn + 16.0, baseLine + interLine * lineNo,
								"xxxxxxxxxxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarHscNb5.IM"))) {
						page_addString(baseColumn + 16.0, baseLine + interLine * lineNo,
								"xxxxxxxxxxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 16.0, baseLine + interLine * lineNo,
								itm.ds("TAR").ds("HSC").de("NB5").getString("").trim(), verySmallFont, page);
					}
				}

				lineNo++;

				page.addVerticalLine(3.0, baseLine + interLine * lineNo, 0.8);
				page.addVerticalLine(5.3, baseLine + interLine * lineNo, 0.8);

				page_addString(baseColumn - 0.7, baseLine + interLine * lineNo,
						lng("description"), verySmallFont, page);
				page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
						lng("of packages"), verySmallFont, page);
				page_addString(baseColumn + 12.0, baseLine + interLine * lineNo,
						lng("34 Cty. orig. Code"), verySmallFont, page);
				page_addString(baseColumn + 13.9, baseLine + interLine * lineNo,
						lng("35 Gross mass (kg)"), verySmallFont, page);
				page_addString(baseColumn + 16.2, baseLine + interLine * lineNo,
						lng("36 Prefer."), verySmallFont, page);

				page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 7.45, lineThickness);

				if (itm != null) {
					// Marks&no. 2
					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckMrkMk2.EX"))) {
						page_addString(baseColumn + 5.0, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckMrkMk2.IM"))) {
						page_addString(baseColumn + 5.0, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 5.0, baseLine + interLine * lineNo,
								itm.ds("PCK").ds("MRK").de("MK2").getString("").trim(), verySmallFont, page);
					}
				}

				lineNo++;

				page_addString(baseColumn + 1.0, baseLine + interLine * lineNo,
						lng("Nbr & Kind"), verySmallFont, page);

				if (itm != null) {
					// Nbr and kind
					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckNbr.EX"))) {
						page_addString(baseColumn + 2.9, baseLine + interLine * lineNo,
								"xxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckNbr.IM"))) {
						page_addString(baseColumn + 2.9, baseLine + interLine * lineNo,
								"xxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 2.9, baseLine + interLine * lineNo,
								itm.ds("PCK").de("NBR").getString("").trim(), verySmallFont, page);
					}

					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty("Client.AW.ItmPckTypCod.EX"))) {
						page_addString(baseColumn + 3.5, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmPckTypCod.IM"))) {
						page_addString(baseColumn + 3.5, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else {
						// category
						page_addString(baseColumn + 4.0, baseLine + interLine * lineNo,
								itm.ds("PCK").ds("TYP").de("COD").getString("").trim(), verySmallFont, page);
					}

					// description of packages
					page_addString(baseColumn + 6.0, baseLine + interLine * lineNo,
							itm.ds("PCK").ds("TYP").de("NAM").getString("").trim(), verySmallFont, page);

					// Origin country
					page_addString(baseColumn + 11.9, baseLine + interLine * lineNo,
							itm.ds("GDS").ds("ORG").de("CTY").getString("").trim(), verySmallFont, page);

					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsOrgCrg.EX"))) {
						page_addString(baseColumn + 12.7, baseLine + interLine * lineNo,
								"xx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 12.7, baseLine + interLine * lineNo,
								itm.ds("GDS").ds("ORG").de("CRG").getString("").trim(), verySmallFont, page);
					}

					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmVitWgtGrs.EX"))) {
						page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
								"xxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmVitWgtGrs.IM"))) {
						page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
								"xxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
								formatNumericString(itm.ds("VIT").ds("WGT").de("GRS").getString("").trim(), grsMassFormat), verySmallFont, page);
					}

					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarPrf.EX"))) {
						page_addString(baseColumn + 16.2, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarPrf.IM"))) {
						page_addString(baseColumn + 16.2, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 16.2, baseLine + interLine * lineNo,
								itm.ds("TAR").de("PRF").getString("").trim(), verySmallFont, page);
					}
				}

				lineNo++;

				page.addVerticalLine(3.0, baseLine + interLine * lineNo, 0.8);
				page.addVerticalLine(5.3, baseLine + interLine * lineNo, 0.8);

				page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 5.9, lineThickness);

				page_addString(baseColumn - 0.6, baseLine + interLine * lineNo,
						lng("of goods"), verySmallFont, page);
				page_addString(baseColumn + 12.05, baseLine + interLine * lineNo,
						lng("37 PROCEDURE"), verySmallFont, page);
				page_addString(baseColumn + 14.0, baseLine + interLine * lineNo,
						lng("38 Net mass (kg)"), smallestFont, page);
				page_addString(baseColumn + 16.2, baseLine + interLine * lineNo,
						lng("39 Quota"), verySmallFont, page);
				page_addString(baseColumn + 0.7, baseLine + interLine * lineNo,
						lng("Containers No(s)"), verySmallFont, page);

				if (itm != null) {
					// container start
					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsCtnCt1.EX"))) {
						page_addString(baseColumn + 1.4, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsCtnCt1.IM"))) {
						page_addString(baseColumn + 1.4, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 1.4, baseLine + interLine * lineNo,
								itm.ds("GDS").ds("CTN").de("CT1").getString("").trim(), verySmallFont, page);
					}

					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsCtnCt2.EX"))) {
						page_addString(baseColumn + 6.0, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsCtnCt2.IM"))) {
						page_addString(baseColumn + 6.0, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 6.0, baseLine + interLine * lineNo,
								itm.ds("GDS").ds("CTN").de("CT2").getString("").trim(), verySmallFont, page);
					}
				}

				lineNo++;

				if (itm != null) {
					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsCtnCt3.EX"))) {
						page_addString(baseColumn + 1.4, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsCtnCt3.IM"))) {
						page_addString(baseColumn + 1.4, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 1.4, baseLine + interLine * lineNo,
								itm.ds("GDS").ds("CTN").de("CT3").getString("").trim(), verySmallFont, page);
					}

					// container 4
					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsCtnCt4.EX"))) {
						page_addString(baseColumn + 6.0, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmGdsCtnCt4.IM"))) {
						page_addString(baseColumn + 6.0, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 6.0, baseLine + interLine * lineNo,
								itm.ds("GDS").ds("CTN").de("CT4").getString("").trim(), verySmallFont, page);
					}

					page_addString(baseColumn + 11.9, baseLine + interLine * lineNo,
							itm.ds("TAR").ds("PRC").de("EXT").getString("").trim(), verySmallFont, page);

					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarPrcNat.EX"))) {
						page_addString(baseColumn + 12.7, baseLine + interLine * lineNo,
								"xxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarPrcNat.IM"))) {
						page_addString(baseColumn + 12.7, baseLine + interLine * lineNo,
								"xxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 12.7, baseLine + interLine * lineNo,
								itm.ds("TAR").ds("PRC").de("NAT").getString("").trim(), verySmallFont, page);
					}

					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmVitWgtNet.EX"))) {
						page_addString(baseColumn + 14.1, baseLine + interLine * lineNo,
								"xxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmVitWgtNet.IM"))) {
						page_addString(baseColumn + 14.1, baseLine + interLine * lineNo,
								"xxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 14.1, baseLine + interLine * lineNo,
								formatNumericString(itm.ds("VIT").ds("WGT").de("NET").getString("").trim(), netMassFormat), verySmallFont, page);
					}

					// quota
					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarQuo.EX"))) {
						page_addString(baseColumn + 16.2, baseLine + interLine * lineNo,
								"xxxxxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarQuo.IM"))) {
						page_addString(baseColumn + 16.2, baseLine + interLine * lineNo,
								"xxxxxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 16.2, baseLine + interLine * lineNo,
								itm.ds("TAR").de("QUO").getString("").trim(), verySmallFont, page);
					}
				}

				lineNo++;

				// 40
				page_addString(baseColumn + 0.8, baseLine + interLine * lineNo,
						lng("وصف بند التعرفة"), verySmallFont, page);

				page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 5.9, lineThickness);

				page_addString(baseColumn + 12.3, baseLine + interLine * lineNo,
						lng("40 Summary declaration / Previous document "), verySmallFont, page);

				// Item's Goods descriptions
				if (itm != null) {
					// A new tokenizer for each item; the second description row reads from it only
					// when the item exists, so it never sees a previous item's lines.
					st_gdsDsc = new StringTokenizer(itm.ds("GDS").de("DSC").getString("").trim(), "\n");
					if (st_gdsDsc.hasMoreTokens()) {
						page_addString(baseColumn + 3.2, baseLine + interLine * lineNo,
								limitLengthOfString(st_gdsDsc.nextToken(), maxLengthOfTarifLine), verySmallFont, page);
					}
				}

				lineNo++;

				if (itm != null) {
					if (st_gdsDsc.hasMoreTokens()) {
						page_addString(baseColumn + 3.2, baseLine + interLine * lineNo,
								limitLengthOfString(st_gdsDsc.nextToken(), maxLengthOfTarifLine), verySmallFont, page);
					}

					// LNK TPT
					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmLnkTpt.EX"))) {
						// Linked transport reference LNK.TPT, masked per direction.
						page_addString(baseColumn + 12.0, baseLine + interLine * lineNo,
								"xxxxxxxxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmLnkTpt.IM"))) {
						page_addString(baseColumn + 12.2, baseLine + interLine * lineNo,
								"xxxxxxxxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 12.2, baseLine + interLine * lineNo,
								itm.ds("LNK").de("TPT").getString("").trim(), verySmallFont, page);
					}
				}

				lineNo++;

				if (itm != null) {
					st_gdsDsc2 = itm.ds("GDS").de("DSC2").getString("").trim();
					if (st_gdsDsc2 != null) {
						page_addString(baseColumn + 4.0, baseLine + interLine * lineNo,
								limitLengthOfString(st_gdsDsc2, maxLengthOfTarifLine), verySmallFont, page);
					}
				}

				page_addString(baseColumn + 0.9, baseLine + interLine * lineNo,
						lng("الوصف الاضافي للبضاعة"), verySmallFont, page);

				page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 5.9, lineThickness);

				page.addVerticalLine(3.2, baseLine + interLine * lineNo, 0.8);
				page.addVerticalLine(5.0, baseLine + interLine * lineNo, 0.8);

				page_addString(baseColumn + 12.1, baseLine + interLine * lineNo,
						lng("41 Supplementary units"), verySmallFont, page);
				page_addString(baseColumn + 14.2, baseLine + interLine * lineNo,
						lng("42 Item price"), verySmallFont, page);
				page_addString(baseColumn + 16.0, baseLine + interLine * lineNo,
						lng("43 V.M."), verySmallFont, page);

				lineNo++;

				page.addHorizontalLine(7.2, baseLine + interLine * lineNo, 12.5, lineThickness);

				page_addString(baseColumn - 0.7, baseLine + interLine * lineNo,
						lng("44 Add. info"), verySmallFont, page);
				page_addString(baseColumn - 0.7, baseLine + interLine * (lineNo + 1),
						lng("Documents"), verySmallFont, page);
				page_addString(baseColumn - 0.7, baseLine + interLine * (lineNo + 2),
						lng("Produced"), verySmallFont, page);
				page_addString(baseColumn - 0.7, baseLine + interLine * (lineNo + 3),
						lng("Certificates"), verySmallFont, page);
				page_addString(baseColumn - 0.7, baseLine + interLine * (lineNo + 4),
						lng("and autho-"), verySmallFont, page);

				page_addString(baseColumn + 0.9, baseLine + interLine * lineNo,
						lng("Licence No"), verySmallFont, page);
				page_addString(baseColumn + 5.0, baseLine + interLine * lineNo,
						lng("D.Val. "), verySmallFont, page);
				page_addString(baseColumn + 8.0, baseLine + interLine * lineNo,
						lng("D.Qty"), verySmallFont, page);
				page_addString(baseColumn + 13.0, baseLine + interLine * (lineNo + 1),
						lng("A.I. Code"), verySmallFont, page);

				if (itm != null) {
					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmLicCod.EX"))) {
						page_addString(baseColumn + 3.1, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmLicCod.IM"))) {
						page_addString(baseColumn + 3.1, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 3.1, baseLine + interLine * lineNo,
								itm.ds("LIC").de("COD").getString("").trim(), verySmallFont, page);
					}

					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmLicAmtVal.EX"))) {
						page_addString(baseColumn + 6.4, baseLine + interLine * lineNo,
								"xxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmLicAmtVal.IM"))) {
						page_addString(baseColumn + 6.4, baseLine + interLine * lineNo,
								"xxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 6.4, baseLine + interLine * lineNo,
								formatNumericString2(itm.ds("LIC").ds("AMT").de("VAL").getString("").trim(), nmuFormat), verySmallFont, page);
					}

					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmLicAmtQty.EX"))) {
						page_addString(baseColumn + 8.8, baseLine + interLine * lineNo,
								"xxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmLicAmtQty.IM"))) {
						page_addString(baseColumn + 8.8, baseLine + interLine * lineNo,
								"xxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 8.8, baseLine + interLine * lineNo,
								itm.ds("LIC").ds("AMT").de("QTY").getString("").trim(), verySmallFont, page);
					}

					// supplementary units
					sup_sds = (KNumberedSubDataSet) itm.ds("TAR").ds("SUP");
					// The first supplementary-unit entry of this item is read without a null test,
					// as on page 1.
					sup = sup_sds.getDocument(1);
					page_addString(baseColumn + 11.8, baseLine + interLine * lineNo,
							sup.de("COD").getString("").trim(), verySmallFont, page);
					page_addString(baseColumn + 12.7, baseLine + interLine * lineNo,
							formatNumericString(sup.de("QTY").getString("").trim(), supFormat), verySmallFont, page);

					// Item price
					page_addString(baseColumn + 14.3, baseLine + interLine * lineNo,
							formatNumericString(itm.ds("TAR").de("PRI").getString("").trim(), nmuFormat), verySmallFont, page);

					// VM Code
					if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTarVmt.IM"))) {
						page_addString(baseColumn + 16.35, baseLine + interLine * lineNo,
								"x", verySmallFont, page);
					} else {
						page_addString(baseColumn + 16.35, baseLine + interLine * lineNo,
								itm.ds("TAR").de("VMT").getString("").trim(), verySmallFont, page);
					}
				}

				lineNo++;

				page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 5.9, lineThickness);
				page_addString(baseColumn + 16.2, baseLine + interLine * lineNo,
						lng("45 Adjustment"), verySmallFont, page);

				page.addVerticalLine(3.5, baseLine + interLine * lineNo, 0.8);

				if (itm != null) {
					// Item value details are printed as stored, without formatting.
					page_addString(baseColumn + 1.3, baseLine + interLine * lineNo,
							itm.ds("TAR").de("VDT").getString("").trim(), verySmallFont, page);
				}

				lineNo++;

				page.addVerticalLine(5.0, baseLine + interLine * lineNo, 1.2);

				page_addString(baseColumn + 0.8, baseLine + interLine * lineNo,
						lng("A.D."), verySmallFont, page);

				if (itm != null) {
					page_addString(baseColumn + 3.0, baseLine + interLine * lineNo,
							itm.ds("TAR").de("ATT").getString("").trim(), verySmallFont, page);

					// a i code
					page_addString(baseColumn + 12.2, baseLine + interLine * lineNo,
							itm.ds("TAR").de("AIC").getString("").trim(), verySmallFont, page);

					page_addString(baseColumn + 16.2, baseLine + interLine * lineNo,
							formatNumericString(itm.ds("VIT").de("ADJ").getString("").trim(), ratFormat), verySmallFont, page);
				}

				lineNo++;

				page.addVerticalLine(7.2, baseLine + interLine * lineNo, 0.8);
				page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 5.9, lineThickness);

				page_addString(baseColumn + 14.5, baseLine + interLine * lineNo,
						lng("46 Statistical value"), verySmallFont, page);

				if (itm != null) {
					page_addString(baseColumn + 1.0, baseLine + interLine * lineNo,
							itm.ds("LNK").ds("PRV").de("DOC").getString("").trim(), verySmallFont, page);
					page_addString(baseColumn + 9.0, baseLine + interLine * lineNo,
							itm.ds("LNK").ds("PRV").de("WHS").getString("").trim(), verySmallFont, page);
				}

				lineNo++;

				if (itm != null) {
					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTxtRsv.EX"))) {
						page_addString(baseColumn + 1.5, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTxtRsv.IM"))) {
						page_addString(baseColumn + 1.5, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 1.5, baseLine + interLine * lineNo,
								itm.ds("TXT").de("RSV").getString("").trim(), verySmallFont, page);
					}

					if ("E".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTxtFre.EX"))) {
						page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else if ("I".equals(doc.ds("PTY").de("FLW").getString("").trim())
							&& "P".equals(GlobalConfigUtilities.getProperty(doc, "Client.AW.ItmTxtFre.IM"))) {
						page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
								"xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", verySmallFont, page);
					} else {
						page_addString(baseColumn + 1.2, baseLine + interLine * lineNo,
								itm.ds("TXT").de("FRE").getString("").trim(), verySmallFont, page);
					}

					// Statistical value, formatted with NMU.
					page_addString(baseColumn + 16.0, baseLine + interLine * lineNo,
							formatNumericString(itm.ds("VIT").de("STV").getString("").trim(), nmuFormat), verySmallFont, page);
				}

				// Last of the 14 rows each item block takes: the first item uses rows 9 to 22, the
				// second 23 to 36 and the third 37 to 50, so the tax area starts at row 51 (20.7
				// cm).
				lineNo++;
			}

			// tax blocks: first two items side by side, the third one below on the right
			int taxBlockLine = lineNo;

			// taxBlockLine holds that first tax row, row 51, so the third pass can return to it.
			page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 18.5, lineThickness);

			page_addString(baseColumn - 0.7, baseLine + interLine * lineNo,
					lng("47 Calcul-"), verySmallFont, page);
			page_addString(baseColumn - 0.7, baseLine + interLine * (lineNo + 1),
					lng("ation of"), verySmallFont, page);
			page_addString(baseColumn - 0.7, baseLine + interLine * (lineNo + 2),
					lng("taxes"), verySmallFont, page);

			// Row trace with L as taxBlockLine: pass 0 uses header L, tax rows L+1 to L+8 and
			// total L+9; pass 1 repeats this from L+10 to L+19 in the same column. Pass 2 jumps
			// back to L and moves strings 8.625 cm further from the right edge, and the page
			// totals follow from L+10 in that same shifted column.
			for (int j = 0; j <= 2; j++) {

				if (j < 2) {
					page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 17.2, lineThickness);
					// Grid of the first two blocks, drawn from the header row; the rules at 9.975,
					// 10.6 and 13.0 span 3.95 cm, the others 3.5 cm.
					page.addVerticalLine(9.975, baseLine + interLine * lineNo, 3.95);
					page.addVerticalLine(10.6, baseLine + interLine * lineNo, 3.95);
					page.addVerticalLine(13.0, baseLine + interLine * lineNo, 3.95);
					page.addVerticalLine(15.4, baseLine + interLine * lineNo, 3.5);
					page.addVerticalLine(17.75, baseLine + interLine * lineNo, 3.5);

					page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
							lng("Type"), verySmallFont, page);
					page_addString(baseColumn + 1.7, baseLine + interLine * lineNo,
							lng("Tax base"), verySmallFont, page);
					page_addString(baseColumn + 3.8, baseLine + interLine * lineNo,
							lng("Rate"), verySmallFont, page);
					page_addString(baseColumn + 6.5, baseLine + interLine * lineNo,
							lng("Amount"), verySmallFont, page);
					page_addString(baseColumn + 8.4, baseLine + interLine * lineNo,
							lng("MP"), verySmallFont, page);
				}

				lineNo++;

				// Slot i + j of the item set, or null when it runs past the count; the blocks of
				// missing items keep their grid and Total caption.
				if (i + j <= itm_sds.countDocuments()) {
					itm = itm_sds.getDocument(i + j);
				} else {
					itm = null;
				}

				// In the third pass the row cursor goes back to taxBlockLine, after the lineNo++
				// above has already run. That is why this pass draws its own header row here
				// instead of at the top of the loop.
				if (j == 2) {
					// shift to the right-hand column
					lineNo = taxBlockLine;
					// baseColumn becomes 2.1 + 8.625 = 10.725 and stays there for the page totals
					// printed after this loop.
					baseColumn += 8.625;

					page.addVerticalLine(1.25, baseLine + interLine * lineNo, 3.95);
					page.addVerticalLine(1.875, baseLine + interLine * lineNo, 3.95);
					page.addVerticalLine(4.275, baseLine + interLine * lineNo, 3.95);
					page.addVerticalLine(6.675, baseLine + interLine * lineNo, 3.5);
					page.addVerticalLine(9.175, baseLine + interLine * lineNo, 3.5);

					page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
							lng("Type"), verySmallFont, page);
					page_addString(baseColumn + 1.7, baseLine + interLine * lineNo,
							lng("Tax base"), verySmallFont, page);
					page_addString(baseColumn + 3.8, baseLine + interLine * lineNo,
							lng("Rate"), verySmallFont, page);
					page_addString(baseColumn + 6.5, baseLine + interLine * lineNo,
							lng("Amount"), verySmallFont, page);
					page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
							lng("MP"), verySmallFont, page);

					lineNo++;

					// Rule under the third block's header; its own vertical rules were drawn just
					// above, at left-based x values from 1.25 to 9.175.
					page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 8.7, lineThickness);
				} else {
					page.addHorizontalLine(9.975, baseLine + interLine * lineNo, 8.5, lineThickness);
				}

				if (itm != null) {
					// Reuses the page-1 tax variables; all eight rows are read from this item's
					// own TAX.LIN, and a missing line leaves its row blank.
					tax_sds = (KNumberedSubDataSet) itm.ds("TAX").ds("LIN");
					tax1 = tax_sds.getDocument(1);
					if (tax1 != null) {
						page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
								tax1.de("COD").getString("").trim(), verySmallFont, page);
						page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
								formatNumericString(tax1.de("BSE").getString("").trim(), nmuFormat), verySmallFont, page);
						page_addString(baseColumn + 4.1, baseLine + interLine * lineNo,
								formatNumericString(tax1.de("RAT").getString("").trim(), taxesFormat), verySmallFont, page);
						page_addString(baseColumn + 6.5, baseLine + interLine * lineNo,
								formatNumericString(tax1.de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
						page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
								tax1.de("MOP").getString("").trim(), verySmallFont, page);
					}
				}

				lineNo++;

				if (itm != null) {
					tax2 = tax_sds.getDocument(2);
					if (tax2 != null) {
						page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
								tax2.de("COD").getString("").trim(), verySmallFont, page);
						page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
								formatNumericString(tax2.de("BSE").getString("").trim(), nmuFormat), verySmallFont, page);
						page_addString(baseColumn + 4.1, baseLine + interLine * lineNo,
								formatNumericString(tax2.de("RAT").getString("").trim(), taxesFormat), verySmallFont, page);
						page_addString(baseColumn + 6.5, baseLine + interLine * lineNo,
								formatNumericString(tax2.de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
						page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
								tax2.de("MOP").getString("").trim(), verySmallFont, page);
					}
				}

				lineNo++;

				if (itm != null) {
					tax3 = tax_sds.getDocument(3);
					if (tax3 != null) {
						page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
								tax3.de("COD").getString("").trim(), verySmallFont, page);
						page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
								formatNumericString(tax3.de("BSE").getString("").trim(), nmuFormat), verySmallFont, page);
						page_addString(baseColumn + 4.1, baseLine + interLine * lineNo,
								formatNumericString(tax3.de("RAT").getString("").trim(), taxesFormat), verySmallFont, page);
						page_addString(baseColumn + 6.5, baseLine + interLine * lineNo,
								formatNumericString(tax3.de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
						page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
								tax3.de("MOP").getString("").trim(), verySmallFont, page);
					}
				}

				lineNo++;

				if (itm != null) {
					tax4 = tax_sds.getDocument(4);
					if (tax4 != null) {
						page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
								tax4.de("COD").getString("").trim(), verySmallFont, page);
						page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
								formatNumericString(tax4.de("BSE").getString("").trim(), nmuFormat), verySmallFont, page);
						page_addString(baseColumn + 4.1, baseLine + interLine * lineNo,
								formatNumericString(tax4.de("RAT").getString("").trim(), taxesFormat), verySmallFont, page);
						page_addString(baseColumn + 6.5, baseLine + interLine * lineNo,
								formatNumericString(tax4.de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
						page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
								tax4.de("MOP").getString("").trim(), verySmallFont, page);
					}
				}

				lineNo++;

				if (itm != null) {
					tax5 = tax_sds.getDocument(5);
					if (tax5 != null) {
						page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
								tax5.de("COD").getString("").trim(), verySmallFont, page);
						page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
								formatNumericString(tax5.de("BSE").getString("").trim(), nmuFormat), verySmallFont, page);
						page_addString(baseColumn + 4.1, baseLine + interLine * lineNo,
								formatNumericString(tax5.de("RAT").getString("").trim(), taxesFormat), verySmallFont, page);
						page_addString(baseColumn + 6.5, baseLine + interLine * lineNo,
								formatNumericString(tax5.de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
						page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
								tax5.de("MOP").getString("").trim(), verySmallFont, page);
					}
				}

				lineNo++;

				if (itm != null) {
					tax6 = tax_sds.getDocument(6);
					if (tax6 != null) {
						page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
								tax6.de("COD").getString("").trim(), verySmallFont, page);
						page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
								formatNumericString(tax6.de("BSE").getString("").trim(), nmuFormat), verySmallFont, page);
						page_addString(baseColumn + 4.1, baseLine + interLine * lineNo,
								formatNumericString(tax6.de("RAT").getString("").trim(), taxesFormat), verySmallFont, page);
						page_addString(baseColumn + 6.5, baseLine + interLine * lineNo,
								formatNumericString(tax6.de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
						page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
								tax6.de("MOP").getString("").trim(), verySmallFont, page);
					}
				}

				lineNo++;

				if (itm != null) {
					tax7 = tax_sds.getDocument(7);
					if (tax7 != null) {
						page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
								tax7.de("COD").getString("").trim(), verySmallFont, page);
						page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
								formatNumericString(tax7.de("BSE").getString("").trim(), nmuFormat), verySmallFont, page);
						page_addString(baseColumn + 4.1, baseLine + interLine * lineNo,
								formatNumericString(tax7.de("RAT").getString("").trim(), taxesFormat), verySmallFont, page);
						page_addString(baseColumn + 6.5, baseLine + interLine * lineNo,
								formatNumericString(tax7.de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
						page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
								tax7.de("MOP").getString("").trim(), verySmallFont, page);
					}
				}

				lineNo++;

				if (itm != null) {
					tax8 = tax_sds.getDocument(8);
					if (tax8 != null) {
						page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
								tax8.de("COD").getString("").trim(), verySmallFont, page);
						page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
								formatNumericString(tax8.de("BSE").getString("").trim(), nmuFormat), verySmallFont, page);
						page_addString(baseColumn + 4.1, baseLine + interLine * lineNo,
								formatNumericString(tax8.de("RAT").getString("").trim(), taxesFormat), verySmallFont, page);
						page_addString(baseColumn + 6.5, baseLine + interLine * lineNo,
								formatNumericString(tax8.de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
						page_addString(baseColumn + 8.5, baseLine + interLine * lineNo,
								tax8.de("MOP").getString("").trim(), verySmallFont, page);
					}
				}

				lineNo++;

				// Rule above the Total row: left-based at 1.25 in the third block, at 9.175 in the
				// first two.
				if (j == 2) {
					page.addHorizontalLine(1.25, baseLine + interLine * lineNo, 8.65, lineThickness);
				} else {
					page.addHorizontalLine(9.175, baseLine + interLine * lineNo, 9.3, lineThickness);
				}

				// add amounts
				if (itm != null) {
					// The item's total tax amount and payment mode print on the Total row; with no
					// item only the caption appears.
					page_addString(baseColumn + 6.7, baseLine + interLine * lineNo,
							formatNumericString(itm.ds("TAX").de("AMT").getString("").trim(), nmuFormat), verySmallFont, page);
					page_addString(baseColumn + 8.7, baseLine + interLine * lineNo,
							itm.ds("TAX").de("MOP").getString("").trim(), verySmallFont, page);
				}

				page_addString(baseColumn + 2.5, baseLine + interLine * lineNo,
						lng("Total"), verySmallFont, page);

				lineNo++;
			}

			// totals of the taxes of the items on this page
			page.addVerticalLine(6.0, baseLine + interLine * lineNo, 3.95);
			// Page totals block, at row L + 10 in the shifted column, laid out with Type, Amount
			// and MP cells.
			page.addVerticalLine(6.7, baseLine + interLine * lineNo, 3.95);
			page.addVerticalLine(9.2, baseLine + interLine * lineNo, 3.95);

			page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
					lng("Type"), verySmallFont, page);
			page_addString(baseColumn + 1.5, baseLine + interLine * lineNo,
					lng("Amount"), verySmallFont, page);
			page_addString(baseColumn + 3.8, baseLine + interLine * lineNo,
					lng("MP"), verySmallFont, page);

			lineNo++;

			page.addHorizontalLine(6.0, baseLine + interLine * lineNo, 4.0, lineThickness);

			// Collects up to eight tax codes paid in mode 1 across the items on this page, each
			// with its summed amount; unused rows hold empty strings.
			String[][] totalItemTaxes = calculateTotalOfItemTaxes(i, itm_sds);

			page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
					totalItemTaxes[0][0], verySmallFont, page);
			// The amount is printed only when the row holds one; rows past the last collected code
			// print empty code and mode labels.
			if (!"".equals(totalItemTaxes[0][1])) {
				page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
						formatNumericString(totalItemTaxes[0][1], nmuFormat), verySmallFont, page);
			}
			page_addString(baseColumn + 3.8, baseLine + interLine * lineNo,
					totalItemTaxes[0][2], verySmallFont, page);

			lineNo++;

			page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
					totalItemTaxes[1][0], verySmallFont, page);
			if (!"".equals(totalItemTaxes[1][1])) {
				page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
						formatNumericString(totalItemTaxes[1][1], nmuFormat), verySmallFont, page);
			}
			page_addString(baseColumn + 3.8, baseLine + interLine * lineNo,
					totalItemTaxes[1][2], verySmallFont, page);

			lineNo++;

			page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
					totalItemTaxes[2][0], verySmallFont, page);
			if (!"".equals(totalItemTaxes[2][1])) {
				page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
						formatNumericString(totalItemTaxes[2][1], nmuFormat), verySmallFont, page);
			}
			page_addString(baseColumn + 3.8, baseLine + interLine * lineNo,
					totalItemTaxes[2][2], verySmallFont, page);

			lineNo++;

			page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
					totalItemTaxes[3][0], verySmallFont, page);
			if (!"".equals(totalItemTaxes[3][1])) {
				page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
						formatNumericString(totalItemTaxes[3][1], nmuFormat), verySmallFont, page);
			}
			page_addString(baseColumn + 3.8, baseLine + interLine * lineNo,
					totalItemTaxes[3][2], verySmallFont, page);

			lineNo++;

			page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
					totalItemTaxes[4][0], verySmallFont, page);
			if (!"".equals(totalItemTaxes[4][1])) {
				page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
						formatNumericString(totalItemTaxes[4][1], nmuFormat), verySmallFont, page);
			}
			page_addString(baseColumn + 3.8, baseLine + interLine * lineNo,
					totalItemTaxes[4][2], verySmallFont, page);

			lineNo++;

			page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
					totalItemTaxes[5][0], verySmallFont, page);
			if (!"".equals(totalItemTaxes[5][1])) {
				page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
						formatNumericString(totalItemTaxes[5][1], nmuFormat), verySmallFont, page);
			}
			page_addString(baseColumn + 3.8, baseLine + interLine * lineNo,
					totalItemTaxes[5][2], verySmallFont, page);

			lineNo++;

			page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
					totalItemTaxes[6][0], verySmallFont, page);
			if (!"".equals(totalItemTaxes[6][1])) {
				page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
						formatNumericString(totalItemTaxes[6][1], nmuFormat), verySmallFont, page);
			}
			page_addString(baseColumn + 3.8, baseLine + interLine * lineNo,
					totalItemTaxes[6][2], verySmallFont, page);

			lineNo++;

			page_addString(baseColumn + 0.5, baseLine + interLine * lineNo,
					totalItemTaxes[7][0], verySmallFont, page);
			if (!"".equals(totalItemTaxes[7][1])) {
				page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
						formatNumericString(totalItemTaxes[7][1], nmuFormat), verySmallFont, page);
			}
			page_addString(baseColumn + 3.8, baseLine + interLine * lineNo,
					totalItemTaxes[7][2], verySmallFont, page);

			lineNo++;

			// Adds up the eight per-code totals; empty rows are skipped so BigDecimal never parses
			// an empty string. With rows of 17 and 5 the grand total is 22.
			BigDecimal totAmt = new BigDecimal("0");
			for (int k = 0; k <= 7; k++) {
				if (!totalItemTaxes[k][1].equals("")) {
					totAmt = totAmt.add(new BigDecimal(totalItemTaxes[k][1]));
				}
			}

			page.addHorizontalLine(6.0, baseLine + interLine * lineNo, 6.0, lineThickness);

			page_addString(baseColumn + 1.6, baseLine + interLine * lineNo,
					formatNumericString(totAmt.toString(), nmuFormat), verySmallFont, page);
			// The mode printed is fixed at 1, the only payment mode calculateTotalOfItemTaxes
			// counts.
			page_addString(baseColumn + 3.8, baseLine + interLine * lineNo,
					"1", verySmallFont, page);

			lineNo++;

			// Closing rule at row 71 (28.7 cm), where the long vertical rules of the page end.
			page.addHorizontalLine(6.0, baseLine + interLine * lineNo, 13.75, lineThickness);

			// The finished item page joins the document after page 1 and any earlier item pages.
			append(page, pageFormat);
		}
	}

    /**
     * Places one text as a right-aligned label and returns it. The label's right end lands at 21 -
     * x centimetres from the left edge, so callers give x as a distance from the right edge of an
     * A4-wide page.
     */
    private JLabel page_addString(double x, double y, String vString, Font vFont, 
            PrintablePage pagex){
        JLabel          vLabel;
        // Right alignment inside the label keeps the text's end at the label's right edge after
        // the label is widened below.
        vLabel = new JLabel(vString, SwingConstants.RIGHT);
        vheight = vLabel.getHeight()/pxl;
        vLabel.setFont(vFont);
        // Sized to its preferred size after the font is set, since the preferred size depends on
        // the font.
        vLabel.setSize(vLabel.getPreferredSize().width, vLabel.getPreferredSize().height);
        
        // Stretch factor from the label's pixel width divided by 300, then clamped. Width 30 gives
        // 0.1, raised to 0.13; width 45 gives 0.15 and keeps it; width 60 gives 0.2, set to 0.15;
        // width 150 gives 0.5, set to 0.10. The third test cannot undo the second, because 0.10 is
        // below 0.2.
        xfact = vLabel.getWidth()/300.0;
        if (xfact<=0.12) xfact=0.13;
        if (xfact>=0.4)  xfact=0.10;  
        if (xfact>=0.2)  xfact=0.15;
        // The label is widened by that factor, so text drawn in a slightly different font width on
        // the printer still fits; width 60 with factor 0.15 becomes 69 pixels.
        vLabel.setSize( 
                (int)(vLabel.getPreferredSize().width*(1+xfact)),
                vLabel.getPreferredSize().height);
        // The offset uses the preferred width, not the widened one: 100 pixels divided by 28.38 is
        // about 3.52 cm.
        double xx = vLabel.getPreferredSize().width/pxl;
        // With x = 2.6 and a 3.52 cm label, the left edge goes to 21 - 2.6 - 3.52 = 14.88 cm, so
        // the label ends at 18.4 cm. Math.abs keeps the position positive when x plus the width
        // exceeds 21.
        pagex.addComponent(Math.abs(21-x-xx), y, vLabel);
        return vLabel;
    } 
 
    /**
     * Combines the tax lines of the up to three items starting at item i into an 8 x 3 table of
     * code, summed amount and mode. Only lines with a non-empty code and mode 1 count. Codes keep
     * the order in which they first appear, and unused cells stay empty strings.
     */
    private String [][] calculateTotalOfItemTaxes(int i, KNumberedSubDataSet itm_sds) {
        DataSet [] itm = new DataSet[3];
        Vector<String> itmTaxes = new Vector<String>();
        String [][] totalItemTaxes = new String [8][3];
        for (int j = 0; j <= 7; j++) {
            for (int k = 0; k <= 2; k++) {
                totalItemTaxes[j][k] = "" ;
            }
        }   
        // Item i always exists because the caller's loop runs only while i is within the count.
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
            KNumberedSubDataSet tax_sds = (KNumberedSubDataSet) itm[j].ds("TAX").ds("LIN");           
            for(int k=1;k<=8;k++){
                DataSet tax = tax_sds.getDocument(k);
                if (tax!=null){
                    String taxCod = tax.de("COD").getString("").trim();
                    String taxMop = tax.de("MOP").getString("").trim();
                    // A code is added once, in order of first appearance, and only while fewer
                    // than eight are held; further codes are dropped from the totals.
                    if (!taxCod.equals("") && taxMop.equals("1") && !itmTaxes.contains(taxCod) && itmTaxes.size()<8){
                        itmTaxes.add(taxCod);
                    }                   
                }   
            }
        }
        //load tax amounts in string arrays....
        for(int j = 0; j<itmTaxes.size();j++){
            String taxCod = itmTaxes.elementAt(j);
            totalItemTaxes[j][0] = taxCod;
            BigDecimal totTaxAmt = new BigDecimal("0");
            for(int k = 0; k<=2;k++){
                if (itm[k]!=null) {
                    KNumberedSubDataSet tax_sds = (KNumberedSubDataSet) itm[k].ds("TAX").ds("LIN");           
                    for(int l=1;l<=8;l++){
                        DataSet tax = tax_sds.getDocument(l);
                        // Lines with an empty amount are skipped. BigDecimal parses the text
                        // exactly, and non-numeric text throws NumberFormatException.
                        if (tax!=null && tax.de("COD").getString("").trim().equals(taxCod)
                                && tax.de("MOP").getString("").trim().equals("1")
                                    && !tax.de("AMT").getString("").trim().equals("")){
                            totTaxAmt = totTaxAmt.add(new BigDecimal(tax.de("AMT").getString("").trim()));                    
                        }
                    }
                }
            }                   
            // The sum goes back as BigDecimal text, so the scale of the inputs is kept, for
            // example 10.25 + 7.5 gives 17.75.
            totalItemTaxes[j][1]=totTaxAmt.toString();
            totalItemTaxes[j][2]="1";            
        }           
        return totalItemTaxes;
    }

    /**
     * Formats as two-digit day, two-digit month and four-digit year separated by slashes; a new
     * SimpleDateFormat is made on every call, so no formatter is shared. A null date gives an
     * empty string.
     */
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

    /**
     * Same pattern as formatDate, for 24-hour hours and minutes; a null time gives an empty
     * string.
     */
    private String formatTime(Date d) {
        String tim = null;
        DateFormat formatter = new SimpleDateFormat("HH:mm");
        if (d != null) {
            tim= formatter.format(d);
            return tim;
        }else
            return "";
    }
    
    /**
     * Integer division truncates, so doubling i / 2 restores i only for even values: 5 gives 4,
     * which differs, so 5 is odd; -3 gives -2, so it is odd too.
     */
    private boolean odd(int i){
        return 2*(i/2)!=i;
    }

    /**
     * Counts pages from the stored document's ITM set: page 1 plus one page per group of three
     * further items.
     */
    public int getNumberOfPages(Document document, PageFormat pageFormat){
        document = myDocument ; 
        KNumberedSubDataSet itm_sds = (KNumberedSubDataSet) document.ds("ITM");
        int nbrItems = itm_sds.countDocuments();   
        // The formula alone also gives 1 here. For 4 items it gives ceil(3 / 3) + 1 = 2, and for 5
        // items ceil(4 / 3) + 1 = 3, matching the loop's pages for i = 2 and i = 5.
        if (nbrItems ==1) return 1;
        return (int) Math.ceil((nbrItems-1.0)/3.0)+1; 
    } 

    /**
     * Fixed job name for the print queue, whatever document is passed.
     */
    public String getJobName (Document doc) {
        return "Confirmation";
    }

    /**
     * Formats a numeric text with the given DecimalFormat and left-pads the result with spaces to
     * 15 characters. Empty input is returned unchanged, so empty fields print as nothing.
     */
    public String formatNumericString(String inputStr, DecimalFormat df) { 
        String  outputStr = null;
        if ("".equals(inputStr)) return inputStr;
        // Parsed as a double, so text that is not a number throws NumberFormatException, and
        // precision is limited to that of a double.
        double d = Double.parseDouble(inputStr);
        outputStr = df.format(d);
        int n=outputStr.length();
        if (n < 15) {
            // substring(n) keeps 15 - n of the 15 spaces: a formatted 8-character result gets 7
            // spaces in front. A result of 15 characters or more is left as it is.
            outputStr = "               ".substring(n)+outputStr;
        }
        return outputStr;
    }
    
    /**
     * Same parsing and formatting as formatNumericString, without the padding.
     */
    public String formatNumericString2(String inputStr, DecimalFormat df) { 
        if ("".equals(inputStr)) return inputStr;
        return df.format(Double.parseDouble(inputStr));
    }

    
    /**
     * Trims, then keeps at most the first maxLengthOfLine characters: a 40-character name with a
     * cap of 35 loses its last 5. A null argument throws, so callers pass the empty-default text
     * from getString.
     */
    public static String limitLengthOfString(String s, int maxLengthOfLine) {
        String sTrimmed = s.trim();
        if (sTrimmed.length() > maxLengthOfLine) {sTrimmed = sTrimmed.substring(0, maxLengthOfLine);}
        return sTrimmed;
    }

 // -- obtain the localized message for the given property --
    private static String lng(String property) {
        // The English text passed in is the property key, looked up in the un.asybar message set
        // through IntlObj.
        return IntlObj.createMessage("un.asybar", property);
    } 

  /**
     * Counts the items of the document to work out how many forms are needed.
     * @param doc
     * @return the number of forms, as a string
     */
   protected String calculateTotNbrFrm(Document doc){
        // Ignores the argument and counts items in the stored document's ITM set.
        doc = myDocument ; 
        KNumberedSubDataSet itm_sds = (KNumberedSubDataSet) doc.ds("ITM");
        // Forms are page 1 plus one per three further items: 1 item gives 2 / 3 + 1 = 1, 4 items
        // give 5 / 3 + 1 = 2, 5 items give 6 / 3 + 1 = 3, the same counts as getNumberOfPages.
        int nbrForms = (itm_sds.countDocuments()+1)/3+1;
        return Integer.toString(nbrForms);
    }
}
