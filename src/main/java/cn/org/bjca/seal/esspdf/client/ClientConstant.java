/*
 * Holds constants shared by the client: the text charset name, two fixed sizes, and the request
 * type codes. The request type codes are decimal strings from "1" to "30", with "22" and "27" not
 * defined here.
 */
package cn.org.bjca.seal.esspdf.client;

public class ClientConstant {

	/**
	 * Charset name given as a String so it can be passed to String and byte conversion calls that
	 * take a name.
	 */
	public static final String CODING = "UTF-8";
	
	/**
	 * Fixed size of 1024, kept as an int so it can be used directly as an array length or read
	 * count.
	 */
	public static final int HEADER_SIZE = 1024;
	
	/**
	 * Four, the byte count of a Java int.
	 */
	public static final int CONTEXT_LENGTH_SIZE = 4;
	
	/**
	 * Codes are compared as strings with equals, as ESSPDFClientCommandTool does with args[2], so
	 * "1" matches while "01" or " 1" do not.
	 */
	public static final String REQUEST_TYPE_PDFSIGN = "1";
	
	public static final String REQUEST_TYPE_PDFVERIFIY = "2";
	
	public static final String REQUEST_TYPE_TEMPLATE = "3";
	
	public static final String REQUEST_TYPE_TEMPLATE_SIGN = "4";
	
	public static final String REQUEST_TYPE_PDFSPEEDSIGN = "5";
	
	public static final String REQUEST_TYPE_BARCODE_PDF = "6";
	
	public static final String REQUEST_TYPE_BARCODE_XML = "7";
	
	public static final String REQUEST_TYPE_BARCODE_IMG = "8";
	
	public static final String REQUEST_TYPE_BARCODE_SIGN_XML = "9";
	
	public static final String REQUEST_TYPE_BARCODE_SIGN_PDF = "10";
	
	public static final String REQUEST_TYPE_EXPORTXMLDATA = "11";
	
	public static final String REQUEST_TYPE_WORDSIGN = "12";
	
	public static final String REQUEST_TYPE_INVOICE_TEMPLATE_SIGN = "13";
	
	public static final String REQUEST_TYPE_CLIENT_DIGEST = "14";
	
	public static final String REQUEST_TYPE_CLIENT_SIGN = "15";
	
	public static final String REQUEST_TYPE_BARCODE_SIGN_WORD = "16";
	
	public static final String REQUEST_TYPE_BARCODE_SEAL = "17";
	
	public static final String REQUEST_TYPE_BARCODE_VERIFY = "18";
	
	public static final String REQUEST_TYPE_PDF_TO_IMAGES = "19";
	
	public static final String REQUEST_TYPE_IMAGESSIGN = "20";
	
	public static final String REQUEST_TYPE_MULTIPAGE_IMAGESSIGN = "21";
	
	public static final String REQUEST_TYPE_MULTIPAGE_PDFSIGN = "23";
	
	public static final String REQUEST_TYPE_PDFFORMVERIFIY = "24";
	
	public static final String REQUEST_TYPE_QUERY_PDFINFO = "25";
	
	public static final String REQUEST_TYPE_PDFXMLVERIFIY = "26";
	
	public static final String REQUEST_TYPE_CLIENTPARAMSIGN = "28";
	
	public static final String REQUEST_TYPE_GENSIGNFIELD_PDF = "29";
	
	public static final String REQUEST_TYPE_GENSIGNFIELD_XML = "30";
	
}
