// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): where a consultation comes from,
// with an optional product card.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public ProductDetail productDetail;

    public ConsultSource(String uri, String title, String custom) {
    }
}
