/*
 * Uploads files to an FTP server through a single Apache Commons Net FTPClient held in a static
 * field. The constructor stores the host, port and login in static fields, and connect reads them,
 * so an instance must be built before any upload. Each upload connects, logs in, stores one file
 * and disconnects. Because the client and settings are shared, uploadFile is synchronized on the
 * class.
 */
package com.belnemex.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件上传FTP
 */
public class FTPUtils {
	
	//日志工具类
	private static Logger logger = LoggerFactory.getLogger(FTPUtils.class);

    //ftp实例
    private static FTPClient ftpClient = new FTPClient();

    /**
     * Only the constructor assigns these. Before any instance exists they are null and 0, so
     * connect would have no host to reach.
     */
    private static String username;
    private static String password;
    private static String ftpHost;
    private static int ftpPort;

    /**
     * Overwrites the shared static settings, so building a second instance with other values
     * changes the server used by every later upload.
     */
    public FTPUtils(String username,String password,String ftpHost,int ftpPort){
        FTPUtils.username=username;
        FTPUtils.password=password;
        FTPUtils.ftpHost=ftpHost;
        FTPUtils.ftpPort=ftpPort;
    }
    /**
     * Sets UTF-8 control encoding before connecting (the client applies it when it connects), then
     * connects, logs in, sets passive mode and binary type. A refused connection or login, socket
     * and IO errors are logged and thrown.
     */
    private static void connect() throws Exception {
        try {
            logger.info("ftp开始链接...");
            ftpClient.setControlEncoding("utf-8");// 设置编码格式
            ftpClient.connect(ftpHost,ftpPort);
            // Only a 2xx reply counts as success. On any other reply the client is disconnected
            // before throwing, so the shared client is not left open.
            int reply = ftpClient.getReplyCode();
            if (!FTPReply.isPositiveCompletion(reply)) {
                logger.error("ftp拒绝链接...");
                ftpClient.disconnect();
                throw new IOException("ftp拒绝链接: " + reply);
            }
            // A failed login throws with the socket still open. The finally block in uploadFile
            // sees isConnected and closes it.
            if (!ftpClient.login(username, password)) {// 登录
                throw new IOException("ftp登录失败: " + ftpClient.getReplyString());
            }
            ftpClient.enterLocalPassiveMode();// 设置被动模上传
            ftpClient.setBufferSize(256); 
            // Binary type sends the bytes unchanged, where ASCII mode could rewrite line endings.
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);// 设置为二进制方数据
            logger.info("ftp登录成功！");
        } catch (SocketException e) {
        	logger.error(e.getMessage(),e);
            throw e;
        } catch (IOException e) {
        	logger.error(e.getMessage(),e);
            throw e;
        }
    }
    /**
     * Logs out, then disconnects. An IOException is only logged, so closing never replaces the
     * exception an upload is already throwing.
     */
    private static void close() {
        try {
            ftpClient.logout();// 退出登录
            logger.info("退出登录！");
            ftpClient.disconnect(); // 关闭链接
            logger.info("关闭链接！");
        } catch (IOException e) {
        	logger.error(e.getMessage(),e);
        }
    }
    /**
     * Synchronized on the class, since every upload connects, stores and disconnects on the one
     * shared client.
     */
    public static synchronized void uploadFile(String ftpPath,String fileName,MultipartFile file) throws Exception{
			InputStream is=null;
			try{
                // The name is checked before connecting, so a rejected name fails without opening
                // a connection. For example, "C:\\tmp\\a.bin" becomes "a.bin", and "dir/" throws.
                String remoteName = baseName(file.getOriginalFilename());
                connect();
                is = file.getInputStream();
                // storeFile returns false on a server refusal instead of throwing. That case is
                // turned into an IOException carrying the server reply.
                if (!ftpClient.storeFile(remoteName, is)) {
                    throw new IOException("ftp上传失败: " + ftpClient.getReplyString());
                }
                is.close();
            } catch (SocketException e) {
                logger.error(e.getMessage(),e);
                throw e;
            } catch (IOException e) {
                logger.error(e.getMessage(),e);
                throw e;
            }finally {
                // This cleanup also runs when connect or storeFile threw. It closes the stream if
                // one was opened and disconnects whenever the client is still connected.
                try {
                    if (is != null){
                        is.close();
                    }
                }catch (IOException e){
                    logger.error(e.getMessage(),e);
                }
                if (ftpClient.isConnected()) {
                    close();
                }
            }

    }
    
    /**
     * Keeps the text after whichever of '/' or '\\' comes last. When neither occurs, both indexes
     * are -1 and the substring starts at 0, keeping the whole name. For example, "a/b\\c.txt"
     * gives "c.txt". A null name returns null, while an empty result, "." or ".." throws.
     */
    private static String baseName(String name) throws IOException {
        if (name == null) {
            return null;
        }
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            throw new IOException("无效的文件名: " + name);
        }
        return base;
    }

    /**
     * Any exception is logged and not thrown, so the method returns normally whether or not the
     * file was stored.
     */
    private void uploadFileBydo(String ftpPath,String fileName,File file){
    	 FileInputStream is=null;
    	 try{
             connect();
             is = new FileInputStream(file);
             // If ftpPath cannot be entered, it is created and then entered by the next call. The
             // file is stored under fileName inside that directory.
             if (!ftpClient.changeWorkingDirectory(ftpPath)){
            	 ftpClient.makeDirectory(ftpPath);
             }
             ftpClient.changeWorkingDirectory(ftpPath);
             ftpClient.storeFile(fileName, is);
             is.close();
             close();

         } catch (Exception e) {
        	 logger.error(e.getMessage(),e);
         }finally {
             try {
                 if (is != null){
                     is.close();
                 }
             }catch (Exception e){
            	 logger.error(e.getMessage(),e);
             }
         }
    }
    
    public static void main(String[] args){
    	FTPUtils ftp=new FTPUtils("ftp_user","your_password","192.168.11.319",21);
    	 File tempFile = new File("D:\\\\logs\\\\测试did列表.txt");
		ftp.uploadFileBydo("update/20170814", "1.bin",tempFile);
    }
}
