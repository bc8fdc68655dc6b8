/*
 * Signs PDF files through a remote signing server, using settings read from a PDFClient.properties
 * file under a root folder. setProfilePath must be called before getInstance, because the
 * constructor builds the config path from the static root at that moment; otherwise the path
 * starts with "null". Each pdfSign call builds a new ESSPDFClientTool from the configured
 * addresses and reads the input file into memory. It sends the bytes to the server and writes the
 * returned body to the output path only on success. It returns 0 on success, or else the server's
 * status code parsed as an int.
 */
package cn.org.bjca.client.security;

import cn.org.bjca.seal.esspdf.client.ErrorCode;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import cn.org.bjca.seal.esspdf.client.message.RectangleBean;
import cn.org.bjca.seal.esspdf.client.tools.ESSPDFClientTool;
import cn.org.bjca.seal.esspdf.client.utils.ClientUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SecurityEngineDeal {
	/**
	 * Shared by every instance but read only in the constructor, so changing it affects only
	 * instances created afterwards.
	 */
	private static String BJCAROOT_Path = null;
	private PDFClientConfig clientConfig = null;
	private String certSN = null;
	/**
	 * Both stay 0 until the setters are called and are passed as they are to pdfSignByParam.
	 */
	private float sealWidth = 0;
	private float sealHeight = 0;

	private SecurityEngineDeal() {
		// For example, root "/opt/bjca" gives "/opt/bjca/PDFClient.properties" where the separator
		// is "/".
		String path = BJCAROOT_Path + File.separator + "PDFClient.properties";
		clientConfig = PDFClientConfig.getInstance(path);
	}

	public static void setProfilePath(String BJCAROOT) {
		BJCAROOT_Path = BJCAROOT;
	}

	public static SecurityEngineDeal getInstance() throws Exception {
		return new SecurityEngineDeal();
	}

	/**
	 * cert is used by the custom-seal pdfSign of this instance only; instances made by
	 * getInstance() sign without one.
	 */
	public static SecurityEngineDeal getInstance(String cert) throws Exception {
		SecurityEngineDeal deal = new SecurityEngineDeal();
		deal.certSN = cert;
		return deal;
	}

	public void setSealWidth(float sealWidth) {
		this.sealWidth = sealWidth;
	}

	public void setSealHeight(float sealHeight) {
		this.sealHeight = sealHeight;
	}

	private ESSPDFClientTool connectServer() throws Exception {
		// address1 and port1 are always used, even if blank; a blank value turns into "null" or an
		// empty part of the "ip:port" string.
		String ip1 = clientConfig.getConfigInfo("address1");
		String port1 = clientConfig.getConfigInfo("port1");
		String ip2 = clientConfig.getConfigInfo("address2");
		String port2 = clientConfig.getConfigInfo("port2");
		List<String> addressList = new ArrayList<>();
		String address1 = ip1 + ":" + port1;
		addressList.add(address1);
		// The second server is added only when both address2 and port2 are non-blank, so the tool
		// gets one or two addresses.
		if (!(ClientUtil.isBlank(ip2) || ClientUtil.isBlank(port2))) {
			String address2 = ip2 + ":" + port2;
			addressList.add(address2);
		}
		return new ESSPDFClientTool(addressList.toArray(new String[addressList.size()]));
	}

	// 按模板编号签章
	// 入参模板编号templateNo，待签章的pdf文件的存储路径inFileName，签章后pdf文件的存储路径outFileName;
	// 返回值为0则表示签章正常
	public int pdfSign(String templateNo, String inFileName, String outFileName, String extNote) throws Exception {
		// A new tool is built for each call, so no connection state carries over between calls.
		ESSPDFClientTool tool = connectServer();
		byte[] pdfBty = ClientUtil.readFileToByteArray(new File(inFileName));
		ChannelMessage message = tool.pdfSign(templateNo, pdfBty);
		if (ErrorCode.SUCCESS.equals(message.getStatusCode())) {
			ClientUtil.writeByteArrayToFile(new File(outFileName), message.getBody());
			return 0;
		} else {
			// A non-success code such as "2001" is returned as the int 2001, and no output file is
			// written.
			return Integer.valueOf(message.getStatusCode());
		}
	}

	// 自定义盖章
	// 入参（pdf文件路径inPath;盖章后文件输出路径outpath;保留参数extNote;印章图片路径sealPath;保留参数imageNoPlugin;visable为3时打印印章;保留参数signAlpa;签章页码pageNum；左边界signPosL；底边界signPosB；右边界signPosR;上边界signPosT）
	// 返回值为0则表示签章正常
	public int pdfSign(String inPath, String outpath, String extNote, String sealPath, String imageNoPlugin,
			int visable, int signAlpa, int pageNum, float signPosL, float signPosB, float signPosR, float signPosT)
			throws Exception {
		ESSPDFClientTool tool = connectServer();
		byte[] pdfBty = ClientUtil.readFileToByteArray(new File(inPath));
		byte[] sealBty = ClientUtil.readFileToByteArray(new File(sealPath));
		// Only visable == 3 prints the seal; any other value, such as 0 or 1, signs without
		// printing it.
		boolean isPrintSeal = true;
		if (visable != 3) {
			isPrintSeal = false;
		}
		RectangleBean bean = new RectangleBean();
		bean.setPageNo(pageNum);
		bean.setLeft(signPosL);
		bean.setBottom(signPosB);
		bean.setRight(signPosR);
		bean.setTop(signPosT);
		// certSN is null for instances created by the no-argument getInstance.
		ChannelMessage message = tool.pdfSignByParam(pdfBty, sealBty, sealWidth, sealHeight, certSN, isPrintSeal, bean);
		if (ErrorCode.SUCCESS.equals(message.getStatusCode())) {
			ClientUtil.writeByteArrayToFile(new File(outpath), message.getBody());
			return 0;
		} else {
			return Integer.valueOf(message.getStatusCode());
		}
	}

}
