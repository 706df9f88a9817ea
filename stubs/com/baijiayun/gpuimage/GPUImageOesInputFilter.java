// Stand-in for the SDK's GPUImage camera (OES texture) input filter (an OpenGL renderer): plain filter.
package com.baijiayun.gpuimage;

public class GPUImageOesInputFilter extends GPUImageFilter {
}
