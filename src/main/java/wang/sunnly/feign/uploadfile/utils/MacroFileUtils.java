/*
 * Turns a local File into a Spring MultipartFile: the file's bytes are copied into a
 * commons-fileupload FileItem, which is then wrapped as a CommonsMultipartFile.
 */
package wang.sunnly.feign.uploadfile.utils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.io.FileUtils;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

/**
 * @Description 文件工具类
 */
@Component
public class MacroFileUtils {

    private final static String  CONTENT_TYPE =  "multipart/form-data";

    public MultipartFile getMultipartFile(File file){
        FileItem fileItem = createFileItem(file);
        MultipartFile mfile = new CommonsMultipartFile(fileItem);
        return mfile;
    }

    /**
     * Only the first element is converted; an empty array throws ArrayIndexOutOfBoundsException.
     */
    public MultipartFile getMultipartFile(File[] file){
        FileItem fileItem = createFileItem(file[0]);
        MultipartFile mfile = new CommonsMultipartFile(fileItem);
        return mfile;
    }

    private FileItem createFileItem(File file) {
        FileItem item = getFileItem(file);
        OutputStream os = null;
        try {
            // The item's output stream is its storage, so it is closed in finally to flush the
            // copied bytes before the item is wrapped.
            os = item.getOutputStream();
            FileUtils.copyFile(file,os);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return item;
    }

    private FileItem getFileItem(File file) {
        // Content over 16 bytes goes to a temporary file instead of memory.
        FileItemFactory factory = new DiskFileItemFactory(16, null);
        String textFieldName = file.getName();
        // The file name serves as both field name and file name, and the item is marked as a form
        // field.
        FileItem item = factory.createItem(textFieldName, CONTENT_TYPE,
                true, file.getName());
        return item;
    }

}
