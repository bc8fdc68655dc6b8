/*
 * Runs the client from the command line: args[0] is the server host, args[1] the port, and args[2]
 * the request type, "1" to sign and "2" to verify. Signing takes rule numbers joined by '#', an
 * input path and an output path. It writes the signed PDF on success, or the status code and info
 * to the output path plus ".log" on failure. Verifying takes an input and an output path and
 * writes only the status code to the output. Both print the code and info to standard output.
 */
package cn.org.bjca.seal.esspdf.client.tools;

import cn.org.bjca.seal.esspdf.client.ClientConstant;
import cn.org.bjca.seal.esspdf.client.ErrorCode;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class ESSPDFClientCommandTool {

	public static void main(String[] args) throws Exception {
		// Fewer than three arguments throws ArrayIndexOutOfBoundsException; any type other than
		// "1" or "2" throws "reqType error".
		String reqType = args[2];
		if (reqType.equals(ClientConstant.REQUEST_TYPE_PDFSIGN)) {
			pdfSign(args);
		} else if (reqType.equals(ClientConstant.REQUEST_TYPE_PDFVERIFIY)) {
			pdfVerify(args);
		} else {
			throw new Exception("reqType error");
		}
	}

	private static void pdfSign(String[] args) throws IOException, Exception {
		String ip = args[0];
		// A non-numeric port throws NumberFormatException before any file is read.
		int port = Integer.valueOf(args[1]);
		String ruleNumArray = args[3];
		String inputFilePath = args[4];
		String outputFilePath = args[5];
		
		ArrayList<String> ruleNumList = new ArrayList<String>();
		// "R1#R2" gives two rule numbers; split drops trailing empty strings, so "R1#" gives only
		// "R1".
		String[] ruleNums = ruleNumArray.split("#");
		for(int i=0;i<ruleNums.length;i++){
			ruleNumList.add(ruleNums[i]);
		}
		byte[] pdfBty = FileUtils.readFileToByteArray(new File(inputFilePath));

		ESSPDFClientTool tool = new ESSPDFClientTool(ip, port);
		ChannelMessage message = tool.pdfSign(ruleNumList, pdfBty);

		System.out.println(message.getStatusCode() + " " + message.getStatusInfo());
		if (message.getStatusCode().equals(ErrorCode.SUCCESS)) {
			FileUtils.writeByteArrayToFile(new File(outputFilePath), message.getBody());
			System.out.println("输出文件路径：" + outputFilePath);
		}else{
			// Code and info are joined with no separator, unlike the line printed above.
			FileUtils.writeStringToFile(new File(outputFilePath + ".log"), message.getStatusCode() + message.getStatusInfo());
		}

	}
	
	private static void pdfVerify(String[] args) throws IOException, Exception {
		String ip = args[0];
		int port = Integer.valueOf(args[1]);
		String inputFilePath = args[3];
		String outputFilePath = args[4];
		
		byte[] pdfBty = FileUtils.readFileToByteArray(new File(inputFilePath));

		ESSPDFClientTool tool = new ESSPDFClientTool(ip, port);
		ChannelMessage message = tool.pdfVerify(pdfBty);

		System.out.println(message.getStatusCode() + " " + message.getStatusInfo());
		// Only the status code is written, as bytes in the platform default charset; the status
		// info and body are not saved.
		FileUtils.writeByteArrayToFile(new File(outputFilePath), message.getStatusCode().getBytes());
	}
}
