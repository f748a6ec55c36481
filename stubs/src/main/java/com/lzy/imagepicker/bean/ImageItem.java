// Stand-in for ImagePicker (com.lzy.imagepicker): a picked image, by its file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
