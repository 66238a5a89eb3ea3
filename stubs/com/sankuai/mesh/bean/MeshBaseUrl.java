// Stand-in for the maker's service mesh (outside code): a service's base address.
package com.sankuai.mesh.bean;

public class MeshBaseUrl {
    public String url;
}
