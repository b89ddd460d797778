#!/usr/bin/env python3
"""Stand-in for the shop's server, which can't be had here.

Answers the routes of the app's Retrofit interface (network/ApiService.kt) from a JSON data file,
computing each answer: banners of a type, categories, promoted, newest and most sold products,
main categories with their products, rewards and the cart. Lists are paged by page (from 1) and size.

    python3 stubs/server.py [port] [data file]     (defaults: 8080, stubs/shop.json)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse


def product(item):
    """A product as the app reads it, with its promoted price worked out."""
    return dict(item, promotePrice=item["originalPrice"] * (100 - item["promotePercent"]) / 100)


def routes(data):
    products = data["products"]
    return {
        "/banners": lambda q: [b for b in data["banners"] if b["type"] == int(q.get("type", 0))],
        "/categories": lambda q: data["categories"],
        "/categories/main": lambda q: [
            dict(c, productListBuyers=[product(p) for p in products if p["categoryId"] == c["id"]])
            for c in data["categories"]],
        "/products/promotion": lambda q: [product(p) for p in products if p["promotePercent"] > 0],
        "/products/new": lambda q: [product(p) for p in
                                    sorted(products, key=lambda p: p["dateAdded"], reverse=True)],
        "/products/popular": lambda q: [product(p) for p in
                                        sorted(products, key=lambda p: p["soldCount"], reverse=True)],
        "/rewards": lambda q: data["rewards"],
        "/cart": lambda q: data["cart"],
    }


def paged(items, query):
    if "page" not in query:
        return items
    page, size = int(query["page"]), int(query.get("size", len(items)))
    return items[(page - 1) * size:page * size]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        route = self.server.routes.get(url.path)
        if route is None:
            self.send_error(404)
            return
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        answer = paged(route(query), query)
        if url.path == "/categories/main":
            answer = {"mainCategory": answer}
        elif url.path == "/cart":
            answer = {"productInfo": answer}
        body = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    path = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "shop.json")
    with open(path, encoding="utf-8") as f:
        data = json.load(f)
    server = ThreadingHTTPServer(("localhost", port), Handler)
    server.routes = routes(data)
    print(f"shop stand-in on http://localhost:{port}/ with {path}", flush=True)
    server.serve_forever()
